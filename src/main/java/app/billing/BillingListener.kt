/*
 * Callbacks BillingManager raises once billing setup finishes and whenever purchases are updated.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

interface BillingListener {

    fun onBillingReady()

    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}
