/*
 * Hosts in-app billing for its subclasses: a BillingManager tied to the activity lifecycle is
 * exposed through BillingProvider, and the BillingListener callbacks pass purchase results on to
 * viewModel.
 */
package com.selvevan.grizzly.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.billing.BillingListener
import app.billing.BillingManager
import app.ui.base.BaseToolbarActivity
import app.provider.BillingProvider
import app.util.SessionManager
import app.viewmodel.PremiumFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

abstract class BillingActivity<T : ViewDataBinding, S : PremiumFragment<T>> : BaseToolbarActivity<T, S>(), BillingListener, BillingProvider {

    private lateinit var mBillingManager: BillingManager

    override val billingManager: BillingManager
        get() = mBillingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate so code reached from the base onCreate can read
        // billingManager; reading the lateinit field any earlier would throw.
        mBillingManager = BillingManager(lifecycle, this)
        super.onCreate(savedInstanceState)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Only an OK response with a non-null list is forwarded; every other response code is
        // dropped here.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            viewModel.onPurchasesUpdated(purchases)
        }
    }

    override fun onBillingReady() {
        // Only MainActivity acts here: it clears the stored premium flag, then asks viewModel to
        // query purchases.
        if (this is MainActivity) {
            SessionManager.getInstance().preferences.setPremiumActive(false)
            viewModel.queryPurchases()
        }
    }

    companion object {

    }
}
