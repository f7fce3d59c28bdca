/*
 * Holds one replaceable Disposable in an atomic reference and delegates replacing, disposing and
 * the disposed check to DisposableHelper, so the reference is this class's only state.
 */
package app.disposables;

import app.internal.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A Disposable container that allows atomically updating/replacing the contained
 * Disposable with another Disposable.
 */
public final class SerialDisposable implements Disposable {
    final AtomicReference<Disposable> resource;

    public SerialDisposable() {
        this.resource = new AtomicReference<Disposable>();
    }

    public boolean replace(Disposable next) {
        // The boolean result and what happens to the previous value are decided entirely by
        // DisposableHelper.replace.
        return DisposableHelper.replace(resource, next);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(resource.get());
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(resource);
    }
}
