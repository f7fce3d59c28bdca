package runtime.snapshot

import I0.k_2

/**
 * Observer of snapshot events. Every callback has a default implementation.
 *
 * @see ObserverHandlers
 */
interface ApplyObserver {
    /**
     * Legacy change callback; does nothing by default.
     */
    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "Use notifyChanged instead."
    )
    /**
     * Implementations that still override only this callback keep receiving changes, because
     * notifyChanged delegates here by default.
     */
    fun onChanged(applied: k_2) {}

    /**
     * Notifies the observer of a change to [applied]; delegates to [onChanged] by default.
     */
    fun notifyChanged(applied: k_2) { onChanged(applied) }

    /**
     * Receives the set of states modified for [applied]; does nothing by default.
     */
    fun onModified(applied: k_2, modified: Set<Any>) { }

    /**
     * Returns the handlers to use for [read]; delegates to [observe] by default.
     */
    fun observeOrDefault(read: k_2?, readOnly: Boolean): ObserverHandlers? =
        observe(read, readOnly)

    /**
     * Legacy variant of [observeOrDefault]; returns `null` by default.
     */
    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "Use observeOrDefault instead.",
        replaceWith = ReplaceWith("observeOrDefault(read, readOnly)")
    )
    /**
     * Observers overriding only this legacy method still contribute handlers, since
     * observeOrDefault calls it; null means the observer adds none.
     */
    fun observe(read: k_2?, readOnly: Boolean): ObserverHandlers? = null

    /**
     * Called with the handlers this observer returned from [observeOrDefault], if any;
     * does nothing by default.
     */
    fun onApplied(
        snapshot: k_2,
        parent: k_2?,
        handlers: ObserverHandlers?
    ) { }
}
