/*
 * Chains an async step after an input future. run reads the finished input and passes it to the
 * function. It then forwards the returned future's value, failure or cancellation into this future
 * through its completer. Cancellation can arrive on another thread at any point, so cancel stores
 * its interrupt flag in a one-slot queue for run to take. The get methods wait on the input, then
 * on a latch that run counts down when it ends, then on the function's future, before reading the
 * result.
 */
package concurrent.futures;

import V1.h_2;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class AsyncTransformFuture<I, O> extends CompleterFuture<O> implements Runnable {

    /**
     * Counted down in run's finally block, so get knows run has ended and resultFuture holds what
     * run left there.
     */
    private final CountDownLatch doneLatch = new CountDownLatch(1);

    /**
     * Holds the mayInterruptIfRunning flag from cancel; run takes it when it finds this future
     * cancelled after creating the function's future.
     */
    private final BlockingQueue<Boolean> cancelSignal = new LinkedBlockingQueue<>(1);
    private AsyncFunction<? super I, ? extends O> function;
    private ListenableFuture<? extends I> inputFuture;
    volatile ListenableFuture<? extends O> resultFuture;

    AsyncTransformFuture(AsyncFunction<? super I, ? extends O> function, ListenableFuture<? extends I> inputFuture) {
        this.function = h_2.g(function);
        this.inputFuture = h_2.g(inputFuture);
    }

    private void cancelQuietly(Future<?> future, boolean mayInterruptIfRunning) {
        if (future != null) {
            future.cancel(mayInterruptIfRunning);
        }
    }

    /**
     * Retries put after an interrupt and sets the thread's interrupt flag again once the put
     * succeeds or fails.
     */
    private <E> void  putUninterruptibly (BlockingQueue<E> queue, E item) {
        boolean interrupted = false;
        while (true) {
            try {
                queue.put(item);
                if (interrupted) {
                    Thread.currentThread().interrupt();
                    return;
                }
                return;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    private <E> E takeUninterruptibly(BlockingQueue<E> queue) {
        E item;
        boolean interrupted = false;
        while (true) {
            try {
                item = queue.take();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return item;
    }

    @Override
    public boolean cancel (boolean mayInterruptIfRunning) {
        // super.cancel returns true only for the call that actually cancels, so the one-slot queue
        // gets at most one put.
        if (!super.cancel(mayInterruptIfRunning)) {
            return false;
        }
        putUninterruptibly(this.cancelSignal, Boolean.valueOf(mayInterruptIfRunning));
        cancelQuietly(this.inputFuture, mayInterruptIfRunning);
        cancelQuietly(this.resultFuture, mayInterruptIfRunning);
        return true;
    }

    @Override
    public O get (long timeout, TimeUnit unit) throws TimeoutException, ExecutionException, InterruptedException {
        if (!isDone()) {
            if (unit != TimeUnit.NANOSECONDS) {
                // Converts to nanoseconds so the time spent on each wait can be subtracted: a
                // one-second timeout with a 300 ms input leaves about 700 ms for the latch and the
                // function's future.
                timeout = TimeUnit.NANOSECONDS.convert(timeout, unit);
                unit = TimeUnit.NANOSECONDS;
            }
            ListenableFuture<? extends I> inputFuture = this.inputFuture;
            if (inputFuture != null) {
                long integrationStartTime = System.nanoTime();
                inputFuture.get(timeout, unit);
                timeout -= Math.max(0, System.nanoTime() - integrationStartTime);
            }
            long startTime = System.nanoTime();
            if (this.doneLatch.await(timeout, unit)) {
                timeout -= Math.max(0, System.nanoTime() - startTime);
                ListenableFuture<? extends O> resultFuture = this.resultFuture;
                if (resultFuture != null) {
                    resultFuture.get(timeout, unit);
                }
            } else {
                throw new TimeoutException();
            }
        }
        return super.get(timeout, unit);
    }

    @Override
    public O get() throws InterruptedException, ExecutionException {
        if (!isDone()) {
            ListenableFuture<? extends I> inputFuture = this.inputFuture;
            if (inputFuture != null) {
                inputFuture.get();
            }
            this.doneLatch.await();
            ListenableFuture<? extends O> resultFuture = this.resultFuture;
            if (resultFuture != null) {
                resultFuture.get();
            }
        }
        return super.get();
    }

    @Override
    public void run () {
        try {
            Object sourceResult;
            try {
                // source async future completed
                sourceResult = FutureUtils.getDone(this.inputFuture);

            } catch (CancellationException e) {
                // source async future canceled
                cancel(false);
                return;
            } catch (ExecutionException e2) {
                // source async future execution error
                setException(e2.getCause());
                return;
            }
            // The unchecked cast relies on inputFuture producing an I; an exception thrown by
            // apply is caught below and becomes this future's failure.
            ListenableFuture<? extends O> result = this.function.apply((I) sourceResult);
            this.resultFuture = result;
            // If cancel ran before this point, the listener is skipped and the new future is
            // cancelled with the flag cancel queued. take waits if cancel has marked this future
            // cancelled but not yet queued its flag.
            if (!isCancelled()) {
                result.addListener(new Runnable() {

                    public void run () {
                        try {
                            try {
                                set(FutureUtils.getDone(result));
                                return;
                            } catch (CancellationException e) {
                                cancel(false);
                                return;
                            } catch (ExecutionException e) {
                                setException(e.getCause());
                                return;
                            }
                        } finally {
                            // Cleared once the function's future has finished, so get and cancel
                            // no longer touch it.
                            resultFuture = null;
                        }
                    }
                }, J.a_2.a());
                return;
            }
            result.cancel(takeUninterruptibly(this.cancelSignal).booleanValue());
            this.resultFuture = null;
        } catch (UndeclaredThrowableException e3) {
            // Unwrapped so this future fails with the underlying cause.
            setException(e3.getCause());
        } catch (Exception e4) {
            setException(e4);
        } catch (Error e5) {
            setException(e5);
        } finally {
            // Dropping the function and the input lets them be collected, and makes later get
            // calls skip waiting on the input.
            this.function = null;
            this.inputFuture = null;
            this.doneLatch.countDown();
        }
    }
}
