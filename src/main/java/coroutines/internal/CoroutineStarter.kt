/*
 * Starts or resumes coroutines through their dispatcher rather than on the calling stack. Both
 * entry points resume with Unit. If interception or dispatch throws, the failure is unwrapped,
 * sent to the completion continuation and also rethrown to the caller.
 */
package coroutines.internal

import coroutines.core.WrappedException
import coroutines.support.DispatchHelper
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

fun resumeUnit(
    body: Continuation<Unit>,
    resumeWith: Continuation<*>,
) {
    try {
        DispatchHelper.dispatchResume(body.intercepted(), Result.success(Unit))
    } catch (e: Throwable) {
        resumeWith.resumeWithException(e)
    }
}

fun <R, T> startCoroutine(
    body: suspend (R) -> T,
    receiver: R,
    resumeWith: Continuation<T>,
) {
    try {
        // The coroutine is created without interception first, so intercepted() wraps it in the
        // context's dispatcher before the first resume.
        DispatchHelper.dispatchResume(body.createCoroutineUnintercepted(receiver, resumeWith).intercepted(), Result.success(Unit))
    } catch (e: Throwable) {
        resumeWith.resumeWithException(e)
    }
}

// Resumes with the unwrapped failure and rethrows it.
private fun Continuation<*>.resumeWithException(cause: Throwable) {
    val exception = if (cause is WrappedException) cause.cause else cause
    resumeWith(Result.failure(exception))
    throw exception
}
