/*
 * Wraps CameraX's file-based takePicture in two plain callbacks: one receives the saved file's
 * path, the other learns only that the capture failed, without the exception.
 */
package camera

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.content.ContextCompat
import java.io.File

/**
 * Takes one picture with a bound [ImageCapture] into a new JPEG file in the app's cache and
 * reports the file's absolute path on the main thread.
 */
object ImageCaptureHelper {

    /**
     * Lets Java callers write ImageCaptureHelper.takePicture directly, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun takePicture(imageCapture: ImageCapture, context: Context, onSaved: (String) -> Unit, onError: () -> Unit) {
        // Named after the current time in milliseconds, so successive captures write separate
        // files rather than overwriting one.
        val file = File(context.cacheDir, "capture_${System.currentTimeMillis()}.jpg")
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        // The main executor runs both callbacks on the UI thread, so onSaved and onError may touch
        // views directly.
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(context), object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                onSaved(file.absolutePath)
            }

            override fun onError(exception: ImageCaptureException) {
                onError()
            }
        })
    }
}
