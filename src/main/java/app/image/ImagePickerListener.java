/*
 * Single callback signalling that an image has been selected.
 */
package app.image;

public interface ImagePickerListener {
    void onSelected();
}
