/*
 * Receives the built subscription options, or an error, once loading finishes.
 */
package app.billing

interface SkuDetailsCallback {
    fun onResult(result: ApiBillingResult<List<SubscriptionOption>>)
}
