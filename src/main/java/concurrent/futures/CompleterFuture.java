/*
 * A ListenableFuture that forwards every query, listener and cancel to a delegate. Built with no
 * argument, the delegate comes from CallbackToFutureAdapter, and the captured completer lets
 * subclasses such as AsyncTransformFuture set the value or failure. Built around an existing
 * future, the completer stays null, so set and setException do nothing and return false. transform
 * and transformAsync hand this future to FutureUtils and cast the result back.
 */
package concurrent.futures;

import V1.h_2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CompleterFuture<V> implements ListenableFuture<V> {

    private final ListenableFuture<V> delegate;
    CallbackToFutureAdapter.Completer<V> completer;

    CompleterFuture() {

        this.delegate = CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<V>() {
            @Override
            public Object attachCompleter (CallbackToFutureAdapter.Completer<V> completer) {
                // CallbackToFutureAdapter calls attachCompleter during getFuture, so the completer
                // is in place before the constructor returns; the returned string becomes the
                // adapter's description of the future.
                h_2.j(CompleterFuture.this.completer == null, "The result can only set once!");
                CompleterFuture.this.completer = completer;
                return "FutureChain[" + CompleterFuture.this + "]";
            }
        });
    }

    CompleterFuture(ListenableFuture<V> delegate) {
        this.delegate = h_2.g(delegate);
    }

    public static <V> CompleterFuture<V> from (ListenableFuture<V> future) {
        // An existing CompleterFuture is returned as is rather than wrapped a second time.
        return future instanceof CompleterFuture ? (CompleterFuture<V>) future : new CompleterFuture<>(future);
    }

    public void addListener(Runnable listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }

    boolean set(V value) {
        CallbackToFutureAdapter.Completer<V> completer = this.completer;
        // Returns whether the completer accepted the value; an instance that wraps an existing
        // future returns false.
        if (completer != null) {
            return completer.set(value);
        }
        return false;
    }

    boolean setException(Throwable throwable) {
        CallbackToFutureAdapter.Completer<V> completer = this.completer;
        if (completer != null) {
            return completer.setException(throwable);
        }
        return false;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    public final <T> CompleterFuture<T> transform (final p.a_2<? super V, T> function, Executor executor) {
        return (CompleterFuture) FutureUtils.transform(this, function, executor);
    }

    public final <T> CompleterFuture<T> transformAsync (final AsyncFunction<? super V, T> function, Executor executor) {
        return (CompleterFuture) FutureUtils.transformAsync(this, function, executor);
    }

    public V get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    public boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    public boolean isDone() {
        return this.delegate.isDone();
    }


    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }
}
