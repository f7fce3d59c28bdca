/*
 * Result of a premium subscription check read from JSON by Gson: an active flag from the active
 * key and a subscription id from subscription_id, each with a getter and setter.
 */
package com.selvevan.grizzly.entity.premium;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PremiumResultEntity {

    @Expose
    @SerializedName("active") private boolean mActive;

    @Expose
    @SerializedName("subscription_id") private String mSubscriptionId;

    public String getSubscriptionId() {
        return mSubscriptionId;
    }

    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    public void setSubscriptionId(String subscriptionId) {
        mSubscriptionId = subscriptionId;
    }
}
