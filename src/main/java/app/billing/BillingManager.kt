/*
 * Ties a BillingClient connection to a Lifecycle and runs the premium checks that combine Play
 * Billing queries with PremiumApi calls. The client is created and connected on ON_CREATE and
 * closed on ON_DESTROY or on disconnect, and every entry point first checks that it exists.
 * refreshPremiumStatus queries the subscription history, stores the SKUs in subscribedSkus and
 * then hands them to SkuDetailsLoader. checkPremiumAccess asks the server first and only queries
 * active subscriptions when the server reports no premium. Each found purchase is then sent to the
 * server via handleSubscriptionPurchase. Server calls go through one ApiRequestQueue keyed by
 * GET_PREMIUM or SEND_PREMIUM.
 */
package app.billing

import app.api.PremiumApi
import app.network.ApiRequestQueue
import app.util.Logger
import app.util.NetworkUtils
import app.util.SessionManager
import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.entity.premium.PremiumInfoEntity
import com.selvevan.grizzly.entity.request.PremiumSEntity
import com.selvevan.grizzly.view.StatefulLayout
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Does all the management of the BillingClient related code
 */
class BillingManager(
    private val lifecycle: Lifecycle, private val billingListener: BillingListener
) : LifecycleObserver, BillingClientStateListener {

    /**
     * Stays null until ON_CREATE, so calls made before then report OFFLINE or do nothing.
     */
    private var billingClient: BillingClient? = null
    private val requestCache: ApiRequestQueue
    private val context = GrizzlyApplication.getAppContext()
    /**
     * Shared between the history callback, which rewrites it, and the SkuDetailsLoader that
     * receives it.
     */
    private val subscribedSkus = ArrayList<String>()
    /**
     * Despite its name, it follows the connection state: true after onBillingSetupFinished and
     * false after onBillingServiceDisconnected. BehaviorSubject replays the latest value to new
     * subscribers.
     */
    val premiumStatus: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    init {
        lifecycle.addObserver(this)
        requestCache = ApiRequestQueue()
    }

    /**
     * This manager is its own state listener, so setup and disconnect come back to the overrides
     * below.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE) fun connectionToBillingServer() {
        billingClient = createBillingClient()
        billingClient?.startConnection(this)
    }

    fun refreshPremiumStatus(skuDetailsCallback: SkuDetailsCallback) {
        if (NetworkUtils.isConnected(context)
            && billingClient != null) {
            // Runs only with network and a client. A failed history query ends in a plain ERROR
            // result, and a missing network gives OFFLINE.
            querySubscriptionHistory { requestSuccess -> onPremiumCheckResult(skuDetailsCallback, requestSuccess) }
        } else {
            skuDetailsCallback.onResult(ApiBillingError(StatefulLayout.State.OFFLINE))
        }
    }

    /**
     * Loads the user's subscription purchase history and remembers the purchased SKUs
     */
    private fun querySubscriptionHistory(callback: (Boolean) -> Unit) {
        if (billingClient != null) {
            val params = QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build()
            billingClient!!.queryPurchaseHistoryAsync(params) { billingResult, purchaseHistoryRecords ->
                handlePurchaseHistory(callback, billingResult, purchaseHistoryRecords)
            }
        } else {
            callback(false)
        }
    }

    private fun handlePurchaseHistory(callback: (Boolean) -> Unit, billingResult: BillingResult, purchaseHistoryRecords: MutableList<PurchaseHistoryRecord>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The list is cleared only on OK, so a failed query leaves the previous SKUs in place.
            subscribedSkus.clear()
            if (purchaseHistoryRecords != null) {
                for (purchase in purchaseHistoryRecords) {
                    subscribedSkus.addAll(purchase.skus)
                }
            }
            purchaseHistoryRecords?.forEach {
                Logger.log(
                    "Subscription history : " + it.skus + " " + it.originalJson
                )
            }
            callback(true)
        } else {
            callback(false)
        }
    }

    private fun onPremiumCheckResult(skuDetailsCallback: SkuDetailsCallback, requestSuccess: Boolean) {
        if (requestSuccess) {
            val call = PremiumApi.getInstance().get()
            // This request uses the GET_PREMIUM key but, unlike checkPremiumAccess, does not skip
            // when one is already running.
            requestCache.enqueue(call, SkuDetailsLoader(requestCache, skuDetailsCallback, billingClient!!, subscribedSkus), GET_PREMIUM)
        } else {
            skuDetailsCallback.onResult(ApiBillingError())
        }
    }

    /**
     * Checks if user has premium access (has purchased the subscription before).
     */
    fun checkPremiumAccess(activity: Activity, callback: (ApiBillingResult<PurchaseResult>) -> Unit) {
        if (!NetworkUtils.isConnected(activity) || billingClient == null) {
            callback(ApiBillingError(StatefulLayout.State.OFFLINE))
            return
        }
        // When a GET_PREMIUM request is reported running, this returns without ever invoking
        // callback.
        if (requestCache.isRunning(GET_PREMIUM)) return
        val call = PremiumApi.getInstance().get()
        requestCache.enqueue(call, PremiumInfoCallback(requestCache) { apiBillingResult -> onPremiumChecked(callback, activity, apiBillingResult) }, GET_PREMIUM)
    }

    private fun onPremiumChecked(callback: (ApiBillingResult<PurchaseResult>) -> Unit, activity: Activity, apiBillingResult: ApiBillingResult<PremiumInfoEntity>) {
        if (apiBillingResult is ApiBillingError) {
            // The incoming error's state is dropped, so an OFFLINE error from the server call is
            // reported as ERROR.
            callback(ApiBillingError())
        } else {
            // Server says premium: the session flag is set and the Play query is skipped.
            if ((apiBillingResult as ApiBillingSuccess).response.isPremium()) {
                SessionManager.getInstance().getSession().setPremium(true )
                callback(ApiBillingSuccess(PurchaseResult(true)))
            } else {
                SessionManager.getInstance().getSession().setPremium(false)
                // Server says not premium: active subscriptions are checked in case a purchase has
                // not yet reached the server.
                val queryParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build()
                billingClient?.queryPurchasesAsync(queryParams) { billingResult, purchasesList ->
                    handlePurchasesResult(callback, activity, billingResult, purchasesList)
                }
            }
        }
    }

    private fun handlePurchasesResult(callback: (ApiBillingResult<PurchaseResult>) -> Unit, activity: Activity, billingResult: BillingResult, purchases: MutableList<Purchase>) {
        // On any response code other than OK, callback is not invoked.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchases.isEmpty()) {
                // No active subscription, so this is a success with a false result rather than an
                // error.
                callback(ApiBillingSuccess(PurchaseResult(false)))
            } else {
                // Each purchase is sent separately, so callback may fire once per purchase. For
                // example, two active purchases give two results.
                for (purchase in purchases) {
                    Logger.log("Active subscription: $purchase.sku $purchase.originalJson")
                    handleSubscriptionPurchase(activity, purchase, object : PurchaseResultCallback {
                        override fun onResult(apiBillingResult: ApiBillingResult<PurchaseResult>) {
                            callback(apiBillingResult)
                        }
                    })
                }
            }
        }
    }


    /**
     * Handle a purchase delivery and premium request
     */
    fun handleSubscriptionPurchase(activity: Activity, purchase: Purchase, purchaseListener: PurchaseResultCallback) {
        val packageName = GrizzlyApplication.getAppContext().packageName
        Logger.log("Handle subscription purchase: $purchase.sku $purchase.originalJson")
        if (NetworkUtils.isConnected(activity) && billingClient != null) {
            val purchaseToken = purchase.purchaseToken
            // Only the first SKU of the purchase is sent to the server.
            val subscriptionId = purchase.skus[0]

            Logger.log("$packageName $purchaseToken $subscriptionId")
            val premiumSEntity = PremiumSEntity(packageName, subscriptionId, purchaseToken)
            val call = PremiumApi.getInstance().sendPremium(premiumSEntity)

            // Tagged SEND_PREMIUM and not deduplicated, so repeated calls enqueue repeated sends.
            // PurchaseAcknowledger receives the purchase and client and reports to
            // purchaseListener.
            requestCache.enqueue(call, PurchaseAcknowledger(requestCache, purchase, purchaseListener, billingClient!!), SEND_PREMIUM)
        } else {
            purchaseListener.onResult(ApiBillingError(StatefulLayout.State.OFFLINE))
        }
    }

    override fun onBillingServiceDisconnected() {
        // Emitted before closing so subscribers see the lost connection.
        premiumStatus.onNext(false)
        // This also removes the lifecycle observer, so ON_DESTROY will not fire here later and
        // nothing shown reconnects.
        disconnectFromBillingServer()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        billingListener.onBillingReady()
        // The setup result code is not checked before reporting ready and emitting true.
        premiumStatus.onNext(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) fun disconnectFromBillingServer() {
        billingClient?.endConnection()
        lifecycle.removeObserver(this)
    }

    fun launchPurchaseFlow(activity: Activity, skuDetails: SkuDetails) {
        // Does nothing if the client was never created, and no result is returned to the caller.
        // Outcomes arrive through the purchases listener.
        val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        // Launch the billing flow
        billingClient?.launchBillingFlow(activity, billingFlowParams)
    }

    private fun createBillingClient(): BillingClient {
        // Purchase updates from the client go straight to billingListener, and pending purchases
        // are enabled on the builder.
        return BillingClient.newBuilder(GrizzlyApplication.getInstance())
            .setListener { billingResult: BillingResult, purchases: MutableList<Purchase>? ->
                onPurchasesUpdatedInternal(billingResult, purchases)
            }.enablePendingPurchases().build()
    }

    private fun onPurchasesUpdatedInternal(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        billingListener.onPurchasesUpdated(billingResult, purchases)
    }

    companion object {
        /**
         * Keys for ApiRequestQueue, which lets checkPremiumAccess detect an in-flight GET_PREMIUM
         * request.
         */
        const private val SEND_PREMIUM = "send_premium"
        const private val GET_PREMIUM = "get_premium"
    }
}
