/*
 * Turns an input into a future output; apply may throw any exception.
 */
package concurrent.futures;

import com.google.common.util.concurrent.ListenableFuture;

@FunctionalInterface
public interface AsyncFunction<I, O> {
    ListenableFuture<O> apply(I i) throws Exception;
}
