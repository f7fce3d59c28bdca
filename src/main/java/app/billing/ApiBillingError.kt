/*
 * Failed billing result that carries the StatefulLayout state the UI should show. The state
 * defaults to ERROR, and BillingManager passes OFFLINE when it has no network or no billing
 * client.
 */
package app.billing

import com.selvevan.grizzly.view.StatefulLayout

/**
 * Failed API call result with the layout state to show
 */
class ApiBillingError<T> constructor(val state: StatefulLayout.State = StatefulLayout.State.ERROR) : ApiBillingResult<T> {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ApiBillingError<*>) return false

        // Only state is compared, so errors with equal states are equal whatever their type
        // argument.
        return if (state != o.state) false else true

    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun toString(): String {
        return "APIBillingError(state=$state)"
    }
}
