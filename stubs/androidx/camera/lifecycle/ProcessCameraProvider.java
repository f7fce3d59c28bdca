// Stands in for CameraX's ProcessCameraProvider (not served here). The stand-in device has a front
// and a back camera; binding ties use cases to one of them until unbindAll or until the lifecycle
// owner is destroyed.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraBinding;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider instance = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    @NonNull
    public static ListenableFuture<ProcessCameraProvider> getInstance(@NonNull Context context) {
        return Futures.immediateFuture(instance);
    }

    @NonNull
    public Camera bindToLifecycle(@NonNull LifecycleOwner owner, @NonNull CameraSelector selector, @NonNull UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        // Any use case is accepted here, even one already bound to another lifecycle, which
        // CameraX rejects with an IllegalStateException.
        for (UseCase useCase : useCases) {
            if (useCase == null) continue;
            CameraBinding.bind(useCase, selector);
            bound.add(useCase);
        }
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                for (UseCase useCase : useCases) unbind(useCase);
            }
        });
        return new Camera() {
        };
    }

    public void unbindAll() {
        for (UseCase useCase : new ArrayList<>(bound)) unbind(useCase);
    }

    private void unbind(UseCase useCase) {
        if (useCase != null && bound.remove(useCase)) CameraBinding.bind(useCase, null);
    }
}
