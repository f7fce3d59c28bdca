/*
 * Connects to Google Play Billing for the lifetime of a Lifecycle and combines the server's
 * premium record with Play purchase data. ON_CREATE builds the BillingClient and passes this
 * manager to startConnection, so the setup and disconnect callbacks below arrive here.
 * checkPremium asks the server first and, only if the server says not premium, queries active Play
 * subscriptions and sends each one to verifySubscriptionPurchase. fetchPremiumStatus loads
 * purchase history into subscriptionSkus before its server request. checkPremium,
 * verifySubscriptionPurchase and fetchPremiumStatus report OFFLINE when there is no network or no
 * client yet.
 */
package com.selvevan.grizzly.billing

import P9.a_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import android.app.Activity
import android.content.Context
import app.network.ApiClient
import app.billing.ApiBillingError
import app.billing.ApiBillingResult
import app.billing.ApiBillingSuccess
import app.billing.BillingListener
import billing.PremiumResultListener
import billing.PremiumState
import billing.PurchaseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.entity.premium.PremiumInfoEntity
import com.selvevan.grizzly.entity.request.PremiumSEntity
import com.selvevan.grizzly.view.StatefulLayout
import o2.c_2
import o2.i_2
import o2.j_2
import requests.RequestManager
import app.util.Logger
import app.util.NetworkUtils
import utils.PremiumPreferences

/**
 * Class responsible for connection with Google Billing, fetching state of purchases and launching new purchase flow.
 */
class BillingManager(private val lifecycle: Lifecycle, private val billingListener: BillingListener) : LifecycleObserver, c_2 {

    /**
     * Stays null until ON_CREATE and is not reset after endConnection, so a disconnected client
     * stays non-null.
     */
    private var billingClient: BillingClient? = null
    /**
     * Refilled by onPurchaseHistory and handed by reference to PremiumStatusCallback, so a later
     * history load changes the list that callback holds.
     */
    private val subscriptionSkus: MutableList<String>
    private val requestManager: RequestManager
    private val premiumState: a_2<Boolean>
    private val context: Context

    init {
        // Registering here lets the ON_CREATE event create the billing client.
        lifecycle.addObserver(this)
        requestManager = RequestManager()
        context = GrizzlyApplication.getContext()
        subscriptionSkus = ArrayList()
        premiumState = a_2.K(false)
    }

    private fun createBillingClient(): BillingClient {
        return BillingClient.newBuilder(GrizzlyApplication.getInstance())
            .setListener { billingResult: BillingResult, purchases: List<Purchase>? ->
                forwardPurchasesUpdated(
                    this,
                    billingResult,
                    purchases
                )
            }
            .enablePendingPurchases()
            .build()
    }

    /**
     * Play purchase updates reach the BillingListener unchanged; nothing here verifies them with
     * the server.
     */
    private fun forwardPurchasesUpdated(
        billingManager: BillingManager,
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        billingManager.billingListener
            .onPurchasesUpdated(billingResult, purchases)
    }

    /**
     * With no client the callback gets false at once, with no Play query.
     */
    private fun querySubscriptions(function: (Boolean) -> Unit) {
        val billingClient = this.billingClient
        if (billingClient != null) {
            val params = i_2.a()
                .b("subs")
                .a()
            billingClient
                .queryPurchaseHistoryAsync(params) { billingResult: BillingResult, purchases: List<PurchaseHistoryRecord>? -> onPurchaseHistory(this, function, billingResult, purchases) }
        } else function(false)
    }

    /**
     * Collects the SKUs of the subscription history and reports whether the history could be loaded.
     */
    private fun onPurchaseHistory(
        billingManager: BillingManager,
        callback: (Boolean) -> Unit,
        billingResult: BillingResult,
        purchases: List<PurchaseHistoryRecord>?
    ) {
        // Any non-zero response code reports failure and leaves the previous SKU list untouched.
        if (billingResult.responseCode != 0) {
            return callback(false)
        }
        // Clearing first keeps SKUs from earlier loads from piling up. Within one load duplicates
        // stay: records with SKUs [a] and [a, b] give [a, a, b].
        billingManager.subscriptionSkus.clear()
        purchases?.forEach { billingManager.subscriptionSkus.addAll(it.skus) }
        purchases?.forEach {
            Logger.log("Subscription history : ${it.skus} ${it.a()}")
        }
        // True means only that the history loaded; an empty or null history still reports true.
        callback(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun connectionToBillingServer() {
        val billingClient = createBillingClient()
        this.billingClient = billingClient
        billingClient.startConnection(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun disconnectFromBillingServer() {
        billingClient?.endConnection()
        // Once removed, no later lifecycle event reconnects this manager, including after a
        // service disconnect.
        lifecycle.removeObserver(this)
    }

    fun checkPremium(
        activity: Activity,
        callback: (ApiBillingResult<PremiumState>) -> Unit
    ) {
        if (!NetworkUtils.isNetworkAvailable(activity) || billingClient == null) {
            // A null client, for example before ON_CREATE, is reported as OFFLINE just like a
            // missing network.
            return callback(ApiBillingError(StatefulLayout.State.OFFLINE))
        }
        val activeTag = "get_premium"
        // While a request with this tag is in flight, the call returns without ever invoking the
        // callback. The tag is shared with fetchPremiumStatus.
        if (requestManager.isRequestActive(activeTag)) return
        val call = ApiClient.getService().get()
        val responseCallback = ResponseCallback<PremiumInfoEntity>(
            requestManager,
            PremiumInfoHandler(callback, this, activity)
        )

        requestManager.enqueue(call, responseCallback, activeTag)
    }

    fun verifySubscriptionPurchase(
        activity: Activity,
        purchase: Purchase,
        purchaseListener: PurchaseListener
    ) {
        val packageName = GrizzlyApplication.getContext().packageName
        Logger.log(
            "Handle subscription purchase: " + purchase + ".sku " +
                purchase + ".originalJson"
        )

        // The server verification needs both network and a connected client; otherwise the
        // listener gets OFFLINE and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(activity) || billingClient == null) {
            return purchaseListener.onPurchaseResult(ApiBillingError(StatefulLayout.State.OFFLINE))
        }

        val purchaseToken = purchase.purchaseToken
        val productId = purchase.i()[0]
        Logger.log("$packageName $purchaseToken $productId")
        val premiumSEntity = PremiumSEntity(packageName, productId, purchaseToken)
        val call = ApiClient.getService().sendPremium(premiumSEntity)
        val responseCallback = PurchaseVerificationCallback(
            requestManager,
            purchase,
            purchaseListener,
            billingClient!!
        )

        // The verification result reaches purchaseListener through PurchaseVerificationCallback,
        // which also gets the client.
        requestManager.enqueue(call, responseCallback, "send_premium")
    }

    fun getPremiumState(): a_2<Boolean> = premiumState

    fun launchPurchaseFlow(activity: Activity, skuDetails: SkuDetails) {
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        billingClient?.launchBillingFlow(activity, params)
    }

    fun fetchPremiumStatus(callback: PremiumResultListener) {
        if (!NetworkUtils.isNetworkAvailable(context) || billingClient == null) {
            return callback.onPremiumResult(ApiBillingError(StatefulLayout.State.OFFLINE))
        }
        // The server request is made only after the history loads, so PremiumStatusCallback sees
        // the freshly filled subscriptionSkus.
        querySubscriptions { subscriptionPresent: Boolean ->
            if (subscriptionPresent) {
                val call = ApiClient.getService().get()
                val responseCallback = PremiumStatusCallback(
                    requestManager, callback, billingClient!!, subscriptionSkus
                )

                requestManager.enqueue(call, responseCallback, "get_premium")
            } else callback.onPremiumResult(ApiBillingError())
        }
    }

    override fun onBillingServiceDisconnected() {
        premiumState.b(false)
        // Also stops lifecycle observation, so the manager will not reconnect on its own.
        disconnectFromBillingServer()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // The listener is notified before premiumState changes, and this happens for every setup
        // result, whatever its response code.
        billingListener.onBillingReady()
        premiumState.b(true)
    }

    private class PremiumInfoHandler(
        private val callback: (ApiBillingResult<PremiumState>) -> Unit,
        private val manager: BillingManager,
        private val activity: Activity
    ) : Function1<ApiBillingResult<PremiumInfoEntity>, Unit> {

        /**
         * Server error gives a generic error. A server-side premium flag stores true and reports
         * premium. Otherwise it stores false and falls back to the active Play subscriptions.
         */
        override fun invoke(apiBillingResult: ApiBillingResult<PremiumInfoEntity>) {
            if (apiBillingResult is ApiBillingError) {
                return callback(ApiBillingError())
            }

            // Assumes every result is either ApiBillingError or ApiBillingSuccess; any other
            // subtype throws here.
            apiBillingResult as ApiBillingSuccess<PremiumInfoEntity>
            if (apiBillingResult.value.isPremium) {
                PremiumPreferences.getInstance()
                    .getPreferences()
                    .setPremium(true)

                return callback(ApiBillingSuccess(PremiumState(true)))
            }

            PremiumPreferences.getInstance()
                .getPreferences()
                .setPremium(false)

            val params = j_2.a()
                .b("subs")
                .a()
            // If the client is null, nothing is queried and the callback is never invoked.
            manager.billingClient?.queryPurchasesAsync(params) { billingResult: BillingResult, purchases: List<Purchase> ->
                onActivePurchases(
                    callback, manager, activity, billingResult, purchases
                )
            }
        }

        /**
         * Adapts the lambda callback to the PurchaseListener interface that
         * verifySubscriptionPurchase expects.
         */
        private class ApiResultForwarder(
            private val callback: (ApiBillingResult<PremiumState>) -> Unit
        ) : PurchaseListener {

            override fun onPurchaseResult(apiBillingResult: ApiBillingResult<PremiumState>) {
                callback(apiBillingResult)
            }
        }

        private fun onActivePurchases(
            callback: (ApiBillingResult<PremiumState>) -> Unit,
            manager: BillingManager,
            activity: Activity,
            billingResult: BillingResult,
            purchases: List<Purchase>
        ) {
            // A failed query returns silently, so the caller's callback is never invoked.
            if (billingResult.responseCode != 0) return
            if (purchases.isEmpty()) {
                // No active subscriptions after a non-premium server answer means the user is
                // reported as not premium.
                return callback(ApiBillingSuccess(PremiumState(false)))
            }
            for (purchase in purchases) {
                Logger.log(
                    "Active subscription: $purchase.sku $purchase.originalJson"
                )
                // Each active purchase is verified separately, so with two purchases the callback
                // can fire twice.
                manager.verifySubscriptionPurchase(
                    activity,
                    purchase,
                    ApiResultForwarder(callback)
                )
            }
        }
    }
}
