/*
 * Runs suspend blocks at once on the calling thread, without dispatch, and turns the outcome into
 * either a resumed continuation or a direct return. startCoroutineUndispatched delivers the
 * outcome to its continuation. The two OrReturn variants instead return the value, rethrow the
 * failure, or return COROUTINE_SUSPENDED so the caller suspends. That pair completes the coroutine
 * through makeCompleting and afterCompletion, and they differ only in how they treat a
 * cancellation aimed at the coroutine itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.internal

import coroutines.core.ChannelCancelledException
import coroutines.core.CompletedExceptionally
import coroutines.core.JobSupport
import coroutines.core.WrappedException
import coroutines.support.ChannelCoroutine
import coroutines.support.ThreadContextUtils
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed

fun <R, T> startCoroutineUndispatched(body: suspend (R) -> T, receiver: R, resumeWith: Continuation<T>) {
    val continuation = probeCoroutineCreated(resumeWith)
    val result = try {
        val context = continuation.context
        // The coroutine's thread context is installed for the synchronous part of the block and is
        // restored in finally, even if the block throws.
        val oldValue = ThreadContextUtils.updateThreadContext(context, null)
        try {
            probeCoroutineResumed(continuation)
            body.startCoroutineUninterceptedOrReturn(receiver, continuation)
        } finally {
            ThreadContextUtils.restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        val exception = if (e is WrappedException) e.cause else e
        continuation.resumeWith(Result.failure(exception))
        return
    }
    // A suspended block resumes the continuation itself later, so only an immediate value is
    // delivered here.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        continuation.resumeWith(Result.success(result as T))
    }
}

fun <T, R> startUndispatchedOrReturn(coroutine: ChannelCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompleting(result)
    // On RETRY_MARKER no value is returned, and the caller is told to suspend as if the block had
    // suspended.
    if (state === JobSupport.RETRY_MARKER) return COROUTINE_SUSPENDED
    coroutine.afterCompletion()
    if (state is CompletedExceptionally) throw state.cause
    return JobSupport.unwrapResult(state)
}

fun <T, R> startUndispatchedOrReturnIgnoreCancel(coroutine: ChannelCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val proof = coroutine.makeCompleting(result)
    if (proof === JobSupport.RETRY_MARKER) return COROUTINE_SUSPENDED
    coroutine.afterCompletion()
    return when (proof) {
        is CompletedExceptionally -> {
            val cause: Throwable = proof.cause
            when {
                // A cancellation raised for this very coroutine yields the block's own result.
                cause is ChannelCancelledException && cause.channel === coroutine -> {
                    // If the block itself threw, its original exception is rethrown rather than
                    // the cancellation.
                    if (result is CompletedExceptionally) throw result.cause
                    result
                } else -> throw cause
            }
        }
        else -> JobSupport.unwrapResult(proof)
    }
}
