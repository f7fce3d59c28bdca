/*
 * Callback pair signalling the start and completion of an image pick.
 */
package app.image;

public interface ImagePickerCallback {
    void onStart();

    void onComplete();
}
