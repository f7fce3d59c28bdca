/*
 * Wraps one promo code string that Gson writes under the JSON key code.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoCodeSEntity {
    @Expose
    @SerializedName("code")
    private String mPromoCode;

    public PromoCodeSEntity(String promoCode) {
        mPromoCode = promoCode;
    }

    public String getPromoCode() {
        return mPromoCode;
    }

    public void setPromoCode(String promoCode) {
        mPromoCode = promoCode;
    }
}
