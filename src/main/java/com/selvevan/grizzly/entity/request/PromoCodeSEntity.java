package com.selvevan.grizzly.entity.request;

import json.Exposed;
import json.JsonFieldName;

/**
 * The promo code is written under the JSON key "code", not "promo_code".
 */
public class PromoCodeSEntity {
    @Exposed
    @JsonFieldName("code")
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
