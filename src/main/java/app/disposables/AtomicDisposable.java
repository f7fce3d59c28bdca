/*
 * Keeps one non-null value in an atomic reference and treats a null reference as the disposed
 * state. dispose swaps in null and gives the old value to the subclass's release method. Because
 * getAndSet lets only one of several racing callers see the non-null value, only that caller runs
 * release.
 */
package app.disposables;

import app.objects.NullChecks;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract base class for Disposables.
 */
abstract class AtomicDisposable<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    AtomicDisposable(T value) {
        super(NullChecks.requireNonNull(value, "value is null"));
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            T o = getAndSet(null);
            if (o != null) {
                release(o);
            }
        }
    }

    /**
     * Called with the not-null value.
     *
     * @param value a non-null value
     */
    protected abstract void release(T value);
}
