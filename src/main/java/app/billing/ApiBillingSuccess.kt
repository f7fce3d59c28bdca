/*
 * Successful billing result wrapping the response value, with equality, hashing and text based on
 * that response alone.
 */
package app.billing

/**
 * On successful response
 */
class ApiBillingSuccess<T> constructor(val response: T) : ApiBillingResult<T> {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ApiBillingSuccess<*>) return false

        if (response != o.response) return false

        return true
    }

    override fun hashCode(): Int {
        // A null response hashes to 0, consistent with equals treating two null responses as
        // equal.
        return if (response != null) response.hashCode() else 0
    }

    override fun toString(): String {
        return "APIBillingSuccess(response=$response)"
    }
}
