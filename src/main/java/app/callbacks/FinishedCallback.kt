/*
 * Single-method listener, usable as a lambda, called when something has finished.
 */
package app.callbacks

public fun interface FinishedCallback {
    fun onFinished()
}
