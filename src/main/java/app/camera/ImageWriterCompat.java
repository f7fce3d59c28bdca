/*
 * Static entry point for creating, feeding, listening to and closing an ImageWriter. Each method
 * forwards its arguments unchanged to ImageWriterImpl.
 */
package app.camera;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

import java.util.concurrent.Executor;

public final class ImageWriterCompat {

    public static void close(ImageWriter writer) {
        ImageWriterImpl.close(writer);
    }

    /**
     * The value i is passed to ImageWriter.newInstance as the writer's maximum image count.
     */
    public static ImageWriter createImageWriter(Surface surface, int i) {
        return ImageWriterImpl.newInstance(surface, i);
    }

    public static void queueInputImage(ImageWriter imageWriter, Image image) {
        ImageWriterImpl.queueInputImage(imageWriter, image);
    }

    /**
     * The listener runs on the given executor, not on the writer's own callback thread.
     */
    public static void setOnImageReleasedListener(ImageWriter imageWriter, ImageWriter.OnImageReleasedListener onImageReleasedListener, Executor executor) {
        ImageWriterImpl.setOnImageReleasedListener(imageWriter, onImageReleasedListener, executor);
    }
}
