/*
 * Premium status read from JSON by Gson: whether the account is premium and the Android monthly,
 * quarterly and yearly subscription identifiers. Each field has a plain getter and setter, and any
 * key absent from the JSON leaves its default of false or null.
 */
package com.selvevan.grizzly.entity.premium;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PremiumInfoEntity {
    @Expose
    @SerializedName("premium") private boolean mIsPremium;

    @Expose
    @SerializedName("subscription_android_monthly") private String mSubscriptionMonthly;

    @Expose
    @SerializedName("subscription_android_quarterly") private String mSubscriptionQuarterly;

    @Expose
    @SerializedName("subscription_android_yearly") private String mSubscriptionYearly;

    /**
     * Empty no-argument constructor that gives Gson a way to create the object before filling the
     * exposed fields.
     */
    public PremiumInfoEntity() {
    }

    public String getSubscriptionMonthly() {
        return mSubscriptionMonthly;
    }

    public String getSubscriptionQuarterly() {
        return mSubscriptionQuarterly;
    }

    public String getSubscriptionYearly() {
        return mSubscriptionYearly;
    }

    public boolean isPremium() {
        return mIsPremium;
    }

    public void setPremium(boolean premium) {
        mIsPremium = premium;
    }

    public void setSubscriptionMonthly(String subscriptionMonthly) {
        mSubscriptionMonthly = subscriptionMonthly;
    }

    public void setSubscriptionQuarterly(String subscriptionQuarterly) {
        mSubscriptionQuarterly = subscriptionQuarterly;
    }

    public void setSubscriptionYearly(String subscriptionYearly) {
        mSubscriptionYearly = subscriptionYearly;
    }
}
