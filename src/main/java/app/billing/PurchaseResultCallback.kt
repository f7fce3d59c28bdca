/*
 * Receives the single outcome of a purchase check, success or error.
 */
package app.billing

interface PurchaseResultCallback {
    fun onResult(result: ApiBillingResult<PurchaseResult>)
}
