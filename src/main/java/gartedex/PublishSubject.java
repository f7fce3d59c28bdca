/*
 * Sends each onNext, onComplete and onError to the observers held in an atomically swapped
 * copy-on-write array. A terminal call swaps in the TERMINATED sentinel, and a later subscriber
 * then gets the stored error or completion at once. Each SubjectSubscription carries its own
 * disposed flag, and disposing it removes it from the array.
 */
package gartedex;

import app.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.core.Observer;
import rx.plugins.RxPlugins;
import rx.util.ObjectHelper;

/**
 * Multicasts notifications to the observers subscribed at the time they arrive.
 *
 * @param <T> the value type emitted to downstream observers
 */
public final class PublishSubject<T> extends Subject<T> {

    /**
     * TERMINATED and EMPTY are both empty arrays but separate instances. The code tells them apart
     * only by identity (==).
     */
    @SuppressWarnings("rawtypes")
    static final PublishSubject.SubjectSubscription[] TERMINATED =
            new PublishSubject.SubjectSubscription[0];

    @SuppressWarnings("rawtypes")
    static final PublishSubject.SubjectSubscription[] EMPTY =
            new PublishSubject.SubjectSubscription[0];

    /**
     * Never changed in place. Both add and remove build a new array and install it with
     * compareAndSet.
     */
    final AtomicReference<PublishSubject.SubjectSubscription<T>[]> subscribers;

    /**
     * Written in onError before the swap to TERMINATED. A late subscriber reads it to choose
     * between onError and onComplete.
     */
    Throwable error;

    /**
     * Creates an empty PublishSubject instance.
     *
     * @param <T> the value type passed through the subject
     * @return the newly created PublishSubject
     */
    public static <T> PublishSubject<T> create() {
        return new PublishSubject<T>();
    }

    PublishSubject() {
        subscribers = new AtomicReference<PublishSubject.SubjectSubscription<T>[]>(EMPTY);
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        PublishSubject.SubjectSubscription<T> ps = new PublishSubject.SubjectSubscription<T>(observer, this);
        // Called before add, so the observer may dispose during onSubscribe. That remove finds
        // nothing, which is why the disposed check below removes it again after adding.
        observer.onSubscribe(ps);
        if (add(ps)) {
            if (ps.isDisposed()) {
                remove(ps);
            }
        } else {
            // add fails only after termination. A null error means the subject completed.
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
    }

    /**
     * Tries to add the given subscriber to the subscribers array atomically
     * or returns false if the subject has terminated.
     *
     * @param ps the subscriber to add
     * @return true if successful, false if the subject has terminated
     */
    boolean add(PublishSubject.SubjectSubscription<T> ps) {
        // If another thread swaps the array between get and compareAndSet, the loop rebuilds from
        // the new array.
        for (; ; ) {
            PublishSubject.SubjectSubscription<T>[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }

            int n = a.length;
            @SuppressWarnings("unchecked")
            PublishSubject.SubjectSubscription<T>[] b = new PublishSubject.SubjectSubscription[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    /**
     * Atomically removes the given subscriber if it is subscribed to the subject.
     *
     * @param ps the subject subscription to remove
     */
    void remove(PublishSubject.SubjectSubscription<T> ps) {
        for (; ; ) {
            PublishSubject.SubjectSubscription<T>[] a = subscribers.get();
            if (a == TERMINATED || a == EMPTY) {
                return;
            }

            int n = a.length;
            int j = -1;
            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            // The subscriber was already removed or never added.
            if (j < 0) {
                return;
            }

            PublishSubject.SubjectSubscription<T>[] b;

            // Removing the last one returns to the shared EMPTY. Otherwise the array closes the
            // gap, so [x,y,z] with j=1 becomes [x,z].
            if (n == 1) {
                b = EMPTY;
            } else {
                b = new PublishSubject.SubjectSubscription[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }

            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    @Override
    public void onSubscribe(Disposable s) {
        // After termination the upstream disposable is disposed. Otherwise it is ignored.
        if (subscribers.get() == TERMINATED) {
            s.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        ObjectHelper.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");

        // A snapshot. Observers added during the loop miss this value, and disposed ones skip it
        // through their flag.
        PublishSubject.SubjectSubscription<T>[] array = subscribers.get();
        for (PublishSubject.SubjectSubscription<T> s : array) {
            s.onNext(t);
        }
    }

    @Override
    public void onComplete() {
        if (subscribers.get() == TERMINATED) {
            return;
        }

        @SuppressWarnings("unchecked")
        PublishSubject.SubjectSubscription<T>[] array = subscribers.getAndSet(TERMINATED);

        for (PublishSubject.SubjectSubscription<T> s : array) {
            s.onComplete();
        }
    }

    @Override
    public void onError(Throwable t) {
        ObjectHelper.requireNonNull(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");

        if (subscribers.get() == TERMINATED) {
            // An error after termination goes to the global handler instead of to observers.
            RxPlugins.onError(t);
            return;
        }

        error = t;

        @SuppressWarnings("unchecked")
        PublishSubject.SubjectSubscription<T>[] array = subscribers.getAndSet(TERMINATED);

        for (PublishSubject.SubjectSubscription<T> s : array) {
            s.onError(t);
        }
    }

    /**
     * The inherited boolean is true once disposed and starts false.
     */
    static final class SubjectSubscription<T> extends AtomicBoolean implements Disposable {

        private static final long serialVersionUID = 3562861878281475070L;

        final Observer<? super T> actual;
        final PublishSubject<T> parent;

        SubjectSubscription(Observer<? super T> actual, PublishSubject<T> parent) {
            this.actual = actual;
            this.parent = parent;
        }

        public void onComplete() {
            if (!get()) {
                actual.onComplete();
            }
        }

        public void onError(Throwable t) {
            if (get()) {
                // An error reaching a disposed subscription goes to the global handler instead of
                // being dropped silently.
                RxPlugins.onError(t);
            } else {
                actual.onError(t);
            }
        }

        public void onNext(T t) {
            if (!get()) {
                actual.onNext(t);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }

        @Override
        public void dispose() {
            // compareAndSet makes remove run at most once per subscription.
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }
    }
}
