/*
 * Loads subscription options for display. Once the server's premium-info call succeeds with a
 * body, it queries Google Play for a fixed set of subscription SKUs, turns each returned
 * SkuDetails into a SubscriptionOption, fills in savings and best-value fields, and passes the
 * list to the SkuDetailsCallback. Server errors, failures or a null body stop before the Play
 * query, and the body's content is not otherwise used.
 */
package app.billing

import app.network.ApiCallback
import app.network.ApiRequestQueue
import app.network.ApiError
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.selvevan.grizzly.entity.premium.PremiumInfoEntity
import com.selvevan.grizzly.view.StatefulLayout
import retrofit2.Call
import retrofit2.Response

internal class SkuDetailsLoader(callManager: ApiRequestQueue, private val callback: SkuDetailsCallback, private val billingClient: BillingClient, private val purchasedSubscriptions: List<String>) : ApiCallback<PremiumInfoEntity>(callManager) {

    override fun onError(call: Call<PremiumInfoEntity>, exception: ApiError) {
        callback.onResult(ApiBillingError())
    }

    override fun onFailure(call: Call<PremiumInfoEntity>, throwable: Throwable) {
        callback.onResult(ApiBillingError())
    }

    override fun onSuccess(call: Call<PremiumInfoEntity>, response: Response<PremiumInfoEntity>) {
        if (response.body() != null) {
            val skuList = ArrayList<String>()
            skuList.add("com.daddyhunt.mister.premium.sub.7d")
            skuList.add("com.daddyhunt.mister.premium.sub.1m")
            skuList.add("com.daddyhunt.mister.premium.sub.3m")
            skuList.add("com.daddyhunt.mister.premium.sub.1y")
            // The query is asynchronous; its result arrives later in handleSkuDetails. Type "subs"
            // limits the lookup to subscription products.
            val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("subs").build()
            billingClient.querySkuDetailsAsync(params) { br, skuDetailsList -> handleSkuDetails(br, skuDetailsList) }
        } else {
            callback.onResult(ApiBillingError())
        }
    }

    private fun handleSkuDetails(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        if (billingResult.responseCode == 0) {
            val subscriptionOptions = ArrayList<SubscriptionOption>()
            if (skuDetailsList != null) {
                for (s in skuDetailsList) {
                    // An SKU found in purchasedSubscriptions gets an empty free trial period, so
                    // its freeTrialText is null, and it is marked subscribed.
                    subscriptionOptions.add(
                        SubscriptionOption(
                            s.sku,
                            s.price,
                            s.priceAmountMicros,
                            s.priceCurrencyCode,
                            s.subscriptionPeriod,
                            if (purchasedSubscriptions.contains(s.sku)) "" else s.freeTrialPeriod,
                            purchasedSubscriptions.contains(s.sku),
                            s,
                        ),
                    )
                }
            }
            // These run only after the list is complete, because each one compares every option
            // with the most expensive monthly price; a null SkuDetails list still yields an empty
            // successful list.
            subscriptionOptions.applySavingsPercent()
            subscriptionOptions.applyMonthlySavings()
            subscriptionOptions.markBestValue()
            callback.onResult(ApiBillingSuccess(subscriptionOptions))
        } else {
            // Unlike server-side errors, a Play failure carries StatefulLayout.State.ERROR.
            callback.onResult(ApiBillingError(StatefulLayout.State.ERROR))
        }
    }
}
