// Stands in for the Google Play Developer API's subscription lookup, which a backend asks to verify
// a purchase token. It reads the billing stand-in's store, so only a test's own purchase passes.
package com.android.billingclient.api;

public final class PlayDeveloperApi {

    private PlayDeveloperApi() {
    }

    /** True when the store holds a completed purchase of this subscription under this token. */
    public static boolean isPurchased(String sku, String purchaseToken) {
        for (Purchase p : BillingStore.purchases()) {
            if (p.getPurchaseToken().equals(purchaseToken) && p.getSkus().contains(sku)
                    && p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }
}
