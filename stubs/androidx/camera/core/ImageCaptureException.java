// Stands in for CameraX's ImageCaptureException (not served here).
package androidx.camera.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Defines just two of CameraX's capture error codes.
 */
public class ImageCaptureException extends Exception {
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAMERA_CLOSED = 3;

    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, @NonNull String message, @Nullable Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
