/*
 * Single-method listener, usable as a lambda, called when something has been prepared.
 */
package app.callbacks

public fun interface PreparedCallback {
    fun onPrepared()
}
