/*
 * Adapts a coroutine Deferred into a Guava ListenableFuture through CallbackToFutureAdapter. A
 * completion handler on the Deferred settles the future: a CancellationException cancels it, any
 * other exception fails it, and normal completion sets the value. The returned tag becomes the
 * future's debug label.
 */
package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.CallbackToFutureAdapter.getFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

fun <T> Deferred<T>.asListenableFuture(tag: Any? = "Deferred.asListenableFuture"): ListenableFuture<T> {
    return getFuture { completer -> bindCompletion(this, tag, completer) }
}

private fun <T> bindCompletion(deferred: Deferred<T>, tag: Any?, completer: Completer<T>): Any? {
    deferred.invokeOnCompletion { e ->
        if (e != null) {
            if (e is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(e)
            }
        } else {
            // A null cause means the Deferred finished normally, so getCompleted returns its value
            // without suspending or throwing.
            completer.set(deferred.getCompleted())
        }
    }
    return tag
}
