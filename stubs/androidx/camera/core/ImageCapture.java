// Stands in for CameraX's ImageCapture use case (not served here). The stand-in camera takes a
// small plain picture (a flat grey frame, sized to the requested resolution's aspect) and writes
// it as a JPEG where the app asks: a file, or a new MediaStore entry.
package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.resolutionselector.ResolutionSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int OUTPUT_FORMAT_JPEG = 0;
    public static final int OUTPUT_FORMAT_JPEG_ULTRA_HDR = 1;

    /** The longer side of the stand-in picture, in pixels; small on purpose. */
    private static final int PICTURE_SIDE = 64;

    private final Size targetSize;
    private int targetRotation;

    private ImageCapture(Size targetSize) {
        this.targetSize = targetSize;
    }

    public void setTargetRotation(int rotation) {
        // Stored but never applied: the saved picture carries no rotation, unlike CameraX, which
        // uses it for the output's orientation.
        this.targetRotation = rotation;
    }

    public void takePicture(@NonNull OutputFileOptions options, @NonNull Executor executor, @NonNull OnImageSavedCallback callback) {
        if (boundLens == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ImageCaptureException.ERROR_CAMERA_CLOSED, "Not bound to a valid Camera", null)));
            return;
        }
        try {
            Uri saved = options.write(picture());
            executor.execute(() -> callback.onImageSaved(new OutputFileResults(saved)));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ImageCaptureException.ERROR_FILE_IO, "Failed to write the picture", e)));
        }
    }

    /**
     * Sized to the bound's aspect, e.g. a 1280×720 bound gives 64*720/1280 = 36, so 64×36; a
     * square or absent bound gives 64×64, unlike the sensor-sized image CameraX saves.
     */
    private Bitmap picture() {
        int w = PICTURE_SIDE, h = PICTURE_SIDE;
        if (targetSize != null && targetSize.getWidth() != targetSize.getHeight()) {
            int shorter = PICTURE_SIDE * Math.min(targetSize.getWidth(), targetSize.getHeight()) / Math.max(targetSize.getWidth(), targetSize.getHeight());
            boolean landscape = targetSize.getWidth() > targetSize.getHeight();
            w = landscape ? PICTURE_SIDE : shorter;
            h = landscape ? shorter : PICTURE_SIDE;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        return bitmap;
    }

    public static final class Builder {
        private Size targetSize;

        @NonNull
        public Builder setCaptureMode(int captureMode) {
            // The mode is ignored here; CameraX uses it to trade latency against quality.
            return this;
        }

        @NonNull
        public Builder setResolutionSelector(@NonNull ResolutionSelector resolutionSelector) {
            targetSize = resolutionSelector.getResolutionStrategy() == null ? null : resolutionSelector.getResolutionStrategy().getBoundSize();
            return this;
        }

        @NonNull
        public ImageCapture build() {
            return new ImageCapture(targetSize);
        }
    }

    public static final class Metadata {
        private boolean reversedHorizontal;

        public boolean isReversedHorizontal() {
            return reversedHorizontal;
        }

        public void setReversedHorizontal(boolean reversedHorizontal) {
            this.reversedHorizontal = reversedHorizontal;
        }
    }

    public static final class OutputFileOptions {
        private final File file;
        private final ContentResolver resolver;
        private final Uri collection;
        private final ContentValues values;

        private OutputFileOptions(File file, ContentResolver resolver, Uri collection, ContentValues values) {
            this.file = file;
            this.resolver = resolver;
            this.collection = collection;
            this.values = values;
        }

        /** Writes the picture as a JPEG to the destination and returns where it went. */
        Uri write(Bitmap picture) throws IOException {
            if (file != null) {
                try (OutputStream out = new FileOutputStream(file)) {
                    picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return Uri.fromFile(file);
            }
            Uri entry = resolver.insert(collection, values);
            if (entry == null) throw new IOException("The media store refused a new entry at " + collection);
            try (OutputStream out = resolver.openOutputStream(entry)) {
                if (out == null) throw new IOException("No stream for " + entry);
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return entry;
        }

        public static final class Builder {
            private final File file;
            private final ContentResolver resolver;
            private final Uri collection;
            private final ContentValues values;

            public Builder(@NonNull File file) {
                this(file, null, null, null);
            }

            public Builder(@NonNull ContentResolver resolver, @NonNull Uri collection, @NonNull ContentValues values) {
                this(null, resolver, collection, values);
            }

            private Builder(File file, ContentResolver resolver, Uri collection, ContentValues values) {
                this.file = file;
                this.resolver = resolver;
                this.collection = collection;
                this.values = values;
            }

            @NonNull
            public Builder setMetadata(@NonNull Metadata metadata) {
                // The metadata is dropped here, so no horizontal flip is ever applied, while
                // CameraX mirrors the saved image when that flag is set.
                return this;
            }

            @NonNull
            public OutputFileOptions build() {
                return new OutputFileOptions(file, resolver, collection, values);
            }
        }
    }

    public static class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(@Nullable Uri savedUri) {
            this.savedUri = savedUri;
        }

        @Nullable
        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(@NonNull OutputFileResults outputFileResults);

        void onError(@NonNull ImageCaptureException exception);
    }
}
