/*
 * Single-method listener, usable as a lambda, that receives a new index value.
 */
package app.callbacks

fun interface IndexCallback {
    fun onIndexChanged(index: Int)
}
