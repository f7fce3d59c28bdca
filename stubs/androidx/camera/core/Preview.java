// Stands in for CameraX's Preview use case (not served here). The stand-in camera has no frames to
// show, so the preview only keeps the surface provider it is given.
package androidx.camera.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.resolutionselector.ResolutionSelector;

public final class Preview extends UseCase {

    public interface SurfaceProvider {
    }

    @Nullable
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(@Nullable SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        @NonNull
        public Builder setResolutionSelector(@NonNull ResolutionSelector resolutionSelector) {
            // The selector is ignored in this stub, while CameraX's builder uses it to choose the
            // preview resolution.
            return this;
        }

        @NonNull
        public Preview build() {
            return new Preview();
        }
    }
}
