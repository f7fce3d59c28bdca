/*
 * Thin wrappers over android.media.ImageWriter calls. Release callbacks take two hops. The writer
 * first reports to the target returned by MainExecutor.getExecutor(), and that callback then hands
 * the caller's listener to the caller's executor.
 */
package app.camera;

import app.threading.MainExecutor;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

import java.util.concurrent.Executor;

final class ImageWriterImpl {

    static void close(ImageWriter imageWriter) {
        imageWriter.close();
    }

    private static void notifyImageReleased(ImageWriter.OnImageReleasedListener onImageReleasedListener, ImageWriter imageWriter) {
        onImageReleasedListener.onImageReleased(imageWriter);
    }

    private static void dispatchImageReleased(Executor executor, ImageWriter.OnImageReleasedListener onImageReleasedListener, ImageWriter imageWriter) {
        // The listener runs wherever the executor schedules it. An executor that runs tasks inline
        // would call it on the callback thread itself.
        executor.execute(() -> notifyImageReleased(onImageReleasedListener, imageWriter));
    }

    static ImageWriter newInstance(Surface surface, int i) {
        return ImageWriter.newInstance(surface, i);
    }

    static void queueInputImage(ImageWriter imageWriter, Image image) {
        imageWriter.queueInputImage(image);
    }

    static void setOnImageReleasedListener(ImageWriter imageWriter, ImageWriter.OnImageReleasedListener onImageReleasedListener, Executor executor) {
        // The lambda's argument is the writer that released an image. It is passed through
        // unchanged as the listener's argument.
        imageWriter.setOnImageReleasedListener((images) -> dispatchImageReleased(executor, onImageReleasedListener, images), MainExecutor.getExecutor());
    }
}
