/*
 * Exactly two values, so a two-way branch covers every case.
 */
package media;

/** Which picker the chat opened last: the camera flow or the gallery sheet. */
public enum SourceTypeEnum {
    CAMERA,
    GALLERY
}
