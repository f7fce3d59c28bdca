/*
 * Load status plus an optional error message, built only through companion factories; success and
 * running states are shared singletons, while each failure is a new object carrying its message.
 */
package app.ui.network

class NetworkState private constructor(
    val status: LoadStatus,
    val message: String? = null,
) {

    /**
     * Because success() and running() return the same object on every call, a retryAction set on
     * one is seen by every holder of it.
     */
    companion object {
        private val SUCCESS = NetworkState(LoadStatus.SUCCESS)
        private val SUCCESS_INITIAL = NetworkState(LoadStatus.SUCCESS_INITIAL)
        private val RUNNING = NetworkState(LoadStatus.RUNNING)
        private val RUNNING_INITIAL = NetworkState(LoadStatus.RUNNING_INITIAL)

        fun failed(message: String?) = NetworkState(LoadStatus.FAILED, message)
        fun failedInitial(message: String?) = NetworkState(LoadStatus.FAILED_INITIAL, message)
        fun success() = SUCCESS
        fun successInitial() = SUCCESS_INITIAL
        fun running() = RUNNING
        fun runningInitial() = RUNNING_INITIAL
    }

    var retryAction: (() -> Unit)? = null

    /**
     * Equality and hash use only status and message, so retryAction never affects comparisons.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NetworkState) return false

        if (status != other.status) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NetworkState(status=$status, msg=$message)"
    }
}
