package app.provider

import app.billing.BillingManager

/**
 * A screen that owns the billing connection its premium view models share.
 */
interface BillingProvider {
    val billingManager: BillingManager

    // The premium state changed; a screen that sells premium closes once it is on.
    fun updatePremiumState(premium: Boolean) {}
}
