// Stands in for CameraX's UseCase (not served here): what a use case knows of the camera it is
// bound to.
package androidx.camera.core;

import androidx.annotation.Nullable;

public abstract class UseCase {
    @Nullable
    CameraSelector boundLens;

    UseCase() {
    }
}
