package runtime.snapshot

import A0.f_2
import B0.e_2
import I0.k_2
import I0.y_2
import androidx.collection.d0_2

/**
 * Registered observers, or `null` when none are registered.
 */
private var observers: e_2<out ApplyObserver>? = null

/**
 * Calls [ApplyObserver.onApplied] on each observer with the handlers it returned earlier, if any.
 */
fun dispatchApplied(
    observers: e_2<out ApplyObserver>,
    parent: k_2?,
    snapshot: k_2,
    handlers: Map<ApplyObserver, ObserverHandlers>?
) {
    for (i in 0 until observers.size) {
        val observer = observers[i]
        // Observers that returned no handlers, or all observers when the map is null, receive
        // null.
        observer.onApplied(snapshot, parent, handlers?.get(observer))
    }
}

/**
 * Passes the modified states of [snapshot] to every registered observer.
 */
fun dispatchModified(snapshot: k_2, modified: d0_2<y_2>?) {
    val current = observers
    if (current != null && !current.isEmpty()) {
        // The set is built only when someone listens; null modified states reach observers as an
        // empty set.
        val set = modified?.let { f_2.a(it) } ?: emptySet()
        for (i in 0 until current.size) {
            current[i].onModified(snapshot, set)
        }
    }
}

/**
 * Calls [ApplyObserver.notifyChanged] on every registered observer.
 */
fun dispatchChanged(snapshot: k_2) {
    val current = observers
    if (current != null) {
        for (i in 0 until current.size) {
            current[i].notifyChanged(snapshot)
        }
    }
}

/**
 * Asks each observer for its handlers and chains them in front of the given ones.
 * Returns the combined handlers and, if any observer answered, the handlers per observer.
 */
fun collectHandlers(
    observers: e_2<out ApplyObserver>,
    snapshot: k_2?,
    readOnly: Boolean,
    firstHandler: ((Any) -> Unit)?,
    secondHandler: ((Any) -> Unit)?
): Pair<ObserverHandlers, Map<ApplyObserver, ObserverHandlers>?> {
    var first = firstHandler
    var second = secondHandler
    var handlersMap: MutableMap<ApplyObserver, ObserverHandlers>? = null
    for (i in 0 until observers.size) {
        val observer = observers[i]
        val handlers = observer.observeOrDefault(snapshot, readOnly)
        if (handlers != null) {
            // Each observer's handler goes in front of the chain built so far: with observers A
            // then B, a call runs B, A, then the caller's handler.
            first = mergeHandlers(handlers.firstHandler, first)
            second = mergeHandlers(handlers.secondHandler, second)
            if (handlersMap == null) {
                // Created only once an observer answers, so the map stays null otherwise;
                // insertion keeps observer order.
                handlersMap = LinkedHashMap()
            }
            handlersMap[observer] = handlers
        }
    }
    return ObserverHandlers(first, second) to handlersMap
}

/**
 * Returns a callback invoking [first] then [second], or whichever of them is not `null`.
 */
private fun mergeHandlers(
    first: ((Any) -> Unit)?,
    second: ((Any) -> Unit)?
): ((Any) -> Unit)? =
    if (first != null && second != null) {
        { value ->
            first(value)
            second(value)
        }
    } else {
        first ?: second
    }
