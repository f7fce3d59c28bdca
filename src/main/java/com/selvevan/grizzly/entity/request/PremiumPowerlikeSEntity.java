/*
 * Request body carrying three strings: a package name, a subscription id and a purchase token,
 * written under package_name, subscription_id and purchase_token. The constructor takes them in
 * that order. All three parameters are Strings, so swapping two of them still compiles but sends
 * the values under the wrong keys.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PremiumPowerlikeSEntity {

    @Expose
    @SerializedName("package_name")
    private String mPackageName;

    @Expose
    @SerializedName("subscription_id")
    private String mSubscriptionId;

    @Expose
    @SerializedName("purchase_token")
    private String mPurchaseToken;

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
