/*
 * Checks a Play purchase against the server's premium result and, when needed, acknowledges it
 * through the BillingClient, reporting one outcome to the PurchaseResultCallback. API errors and
 * failures report ApiBillingError at once. On success the outcome is either reported straight away
 * or deferred to the asynchronous acknowledgePurchase callback, which reports it in
 * handleAcknowledgeResult.
 */
package app.billing

import app.network.ApiCallback
import app.network.ApiRequestQueue
import app.network.ApiError
import app.util.Logger
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.selvevan.grizzly.entity.premium.PremiumResultEntity
import retrofit2.Call
import retrofit2.Response

internal class PurchaseAcknowledger(callManager: ApiRequestQueue, private val purchase: Purchase, private val callback: PurchaseResultCallback, private val billingClient: BillingClient) : ApiCallback<PremiumResultEntity>(callManager) {

    override fun onError(call: Call<PremiumResultEntity>, exception: ApiError) {
        callback.onResult(ApiBillingError())
    }

    override fun onFailure(call: Call<PremiumResultEntity>, throwable: Throwable) {
        callback.onResult(ApiBillingError())
    }

    override fun onSuccess(call: Call<PremiumResultEntity>, response: Response<PremiumResultEntity>) {
        val data = response.body()
        // A body that says inactive takes priority over acknowledgement state and reports inactive
        // without the purchase; a null body falls through and is handled like an active one.
        if (data != null && !data.isActive()) {
            Logger.log("Subscription not active on server: $purchase.sku $purchase.originalJson")
            callback.onResult(ApiBillingSuccess(PurchaseResult(false)))
        } else if (!purchase.isAcknowledged) {
            Logger.log("Subscription not acknowledged on server: $purchase.sku $purchase.originalJson")
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            // The acknowledgement runs asynchronously, so onSuccess returns before the callback
            // receives its result.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                handleAcknowledgeResult(it)
            }
        } else {
            Logger.log("Subscription already acknowledged on server: $purchase.sku $purchase.originalJson")
            callback.onResult(ApiBillingSuccess(PurchaseResult(true, purchase)))
        }
    }

    private fun handleAcknowledgeResult(billingResult: BillingResult) {
        // Response code 0 is BillingClient's OK code; any other code reports an error even though
        // the server considered the subscription active.
        if (billingResult.responseCode == 0) {
            Logger.log("Subscription acknowledged on server: $purchase.sku $purchase.originalJson")
            callback.onResult(ApiBillingSuccess(PurchaseResult(true, purchase)))
        } else {
            Logger.log("Subscription failed to acknowledged on server: $purchase.sku $purchase.originalJson")
            callback.onResult(ApiBillingError())
        }
    }
}
