// Stands in for CameraX's ResolutionSelector (not served here).
package androidx.camera.core.resolutionselector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds only a resolution strategy; CameraX's selector also carries aspect-ratio and filter
 * settings.
 */
public final class ResolutionSelector {
    private final ResolutionStrategy resolutionStrategy;

    private ResolutionSelector(ResolutionStrategy resolutionStrategy) {
        this.resolutionStrategy = resolutionStrategy;
    }

    @Nullable
    public ResolutionStrategy getResolutionStrategy() {
        return resolutionStrategy;
    }

    public static final class Builder {
        private ResolutionStrategy resolutionStrategy;

        @NonNull
        public Builder setResolutionStrategy(@NonNull ResolutionStrategy resolutionStrategy) {
            this.resolutionStrategy = resolutionStrategy;
            return this;
        }

        @NonNull
        public ResolutionSelector build() {
            return new ResolutionSelector(resolutionStrategy);
        }
    }
}
