// Part of the CameraX stand-in (not served here): lets the stand-in ProcessCameraProvider mark a
// use case bound to a lens, or unbound with null.
package androidx.camera.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CameraBinding {
    private CameraBinding() {
    }

    public static void bind(@NonNull UseCase useCase, @Nullable CameraSelector lens) {
        useCase.boundLens = lens;
    }
}
