/*
 * Single-method listener, usable as a lambda, that receives one p0_2 result value.
 */
package app.callbacks

import G2.p0_2

public fun interface ResultCallback {
    fun onResult(value: p0_2)
}
