/*
 * Carries the outcome of a purchase check: an active flag and, when active, the Purchase.
 */
package app.billing

import com.android.billingclient.api.Purchase

data class PurchaseResult(val active: Boolean, val purchase: Purchase? = null)
