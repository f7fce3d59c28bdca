package runtime.snapshot

/**
 * Pair of optional callbacks returned by an [ApplyObserver] for a snapshot.
 */
class ObserverHandlers(
    val firstHandler: ((Any) -> Unit)? = null,
    val secondHandler: ((Any) -> Unit)? = null
)
