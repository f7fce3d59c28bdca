/*
 * Collects disposables in a lazily created set guarded by this object's monitor, with a volatile
 * disposed flag checked once before taking the lock and again inside it. dispose detaches the set
 * under the lock and disposes its members outside it; after that, any add disposes its argument at
 * once instead of storing it. remove detaches one member and disposes it, delete only detaches it,
 * and clear disposes the current members while leaving the container usable.
 */
package app.disposables;

import app.common.ExceptionUtils;
import app.common.ObjectSet;
import app.exceptions.CompositeException;
import app.exceptions.Exceptions;
import app.internal.DisposableContainer;
import app.objects.NullChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Null until the first successful add, and set back to null by dispose and clear.
     */
    ObjectSet<Disposable> disposables;

    volatile boolean disposed;

    @Override
    public boolean add(Disposable d) {
        NullChecks.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    ObjectSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new ObjectSet<Disposable>();
                        disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed: the rejected item is disposed here
        // so it is not left open, and false tells the caller it was not stored.
        d.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable d) {
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean delete(Disposable d) {
        NullChecks.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            ObjectSet<Disposable> set = disposables;
            // A container that never received an add has a null set, so deleting from it returns
            // false, just as for an item it does not hold.
            if (set == null || !set.remove(d)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        ObjectSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }
        // Members are disposed after the monitor is released, so their dispose code never runs
        // while this lock is held; later adds already see disposed as true and are rejected.
        disposeAll(set);
    }

    /**
     * Removes and disposes all Disposables from this CompositeDisposable, but does not dispose it.
     */
    public void clear() {
        if (disposed) {
            return;
        }
        ObjectSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            set = disposables;
            // Only the set is dropped and disposed stays false, so the next add creates a fresh
            // set and the container keeps working.
            disposables = null;
        }

        disposeAll(set);
    }

    void disposeAll(ObjectSet<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // Only entries that are Disposable instances are disposed; anything else returned by
        // keys() is skipped.
        for (Object o : set.keys()) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    // A throwable that gets past throwIfFatal is collected so the loop still
                    // disposes the remaining members.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            // A single failure is rethrown through wrapOrThrow; two or more are bundled, so three
            // failing members give one CompositeException holding three errors.
            if (errors.size() == 1) {
                throw ExceptionUtils.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
