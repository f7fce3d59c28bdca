package app.image;

import android.net.Uri;

/**
 * Stores pending photo URI and path after camera capture for later processing by the caller.
 */
public class PendingPhoto {
    /**
     * Static fields, shared by every CameraHelper and written by launchCamera.
     */
    public static Uri pendingUri;
    public static String pendingPath;
}
