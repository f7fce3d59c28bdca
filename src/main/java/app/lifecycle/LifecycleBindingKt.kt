/*
 * Ties an InstanceKeeperDispatcher's destruction to a lifecycle. If the lifecycle is already
 * destroyed, the dispatcher is destroyed at once; otherwise it is destroyed when onDestroy fires.
 * Returns the receiver so calls can be chained.
 */
package app.lifecycle

import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
import com.arkivanov.essenty.lifecycle.Lifecycle

fun InstanceKeeperDispatcher.bindToLifecycle(lifecycle: Lifecycle): InstanceKeeperDispatcher {
    if (lifecycle.state == Lifecycle.State.DESTROYED) {
        destroy()
    } else {
        lifecycle.subscribe(object : Lifecycle.Callbacks {
            override fun onDestroy() {
                destroy()
            }
        })
    }
    return this
}
