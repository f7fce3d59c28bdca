/*
 * Discount offer read from JSON by Gson: an expiration date, a price and a monthly discount
 * subscription identifier, with a getter and setter for each field.
 */
package com.selvevan.grizzly.entity.premium;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class DiscountEntity {

    @Expose
    @SerializedName("expiration_date") private Date mExpirationDate;

    /**
     * When Gson builds the object through the default constructor and the JSON has no price key,
     * the value stays Integer.MIN_VALUE rather than 0.
     */
    @Expose
    @SerializedName("price") private int mPrice = Integer.MIN_VALUE;

    @Expose
    @SerializedName("subscription_android_monthly_discount") private String mSubscription;

    public Date getExpirationDate() {
        return mExpirationDate;
    }

    public int getPrice() {
        return mPrice;
    }

    public String getSubscription() {
        return mSubscription;
    }

    public void setExpirationDate(Date expirationDate) {
        mExpirationDate = expirationDate;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    public void setSubscription(String subscription) {
        mSubscription = subscription;
    }
}
