/*
 * Declares a callback that receives SyncEvent values through one method.
 */
package callback

import model.SyncEvent

interface RequestListener {
    fun onEvent(value: SyncEvent)
}
