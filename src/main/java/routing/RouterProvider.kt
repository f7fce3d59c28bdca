/*
 * A property delegate: each read throws IllegalStateException until inject runs, and a later
 * inject replaces the router for later reads.
 */
package routing

import kotlin.reflect.KProperty

/**
 * Hands the flow router to the view models, which are built before the router is set.
 */
class RouterProvider<T : Any> {

    private var router: T? = null

    fun inject(router: T) {
        this.router = router
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
        checkNotNull(router) { "Router not injected" }
}
