package com.selvevan.grizzly.entity.request;

import Y9.c_2;

/**
 * Purchase details: the package name, the subscription id and the purchase token.
 */
public class PremiumPowerlikeSEntity {

    @Y9.a_2
    @c_2("package_name")
    private String mPackageName;

    @Y9.a_2
    @c_2("subscription_id")
    private String mSubscriptionId;

    @Y9.a_2
    @c_2("purchase_token")
    private String mPurchaseToken;

    /**
     * All three strings are stored as given, with no validation.
     */
    public PremiumPowerlikeSEntity(String packageName, String subscriptionId, String purchaseToken) {
        mPackageName = packageName;
        mSubscriptionId = subscriptionId;
        mPurchaseToken = purchaseToken;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public String getSubscriptionId() {
        return mSubscriptionId;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public void setPurchaseToken(String purchaseToken) {
        mPurchaseToken = purchaseToken;
    }

    public void setSubscriptionId(String subscriptionId) {
        mSubscriptionId = subscriptionId;
    }
}
