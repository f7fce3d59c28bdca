/*
 * Holds a paid count and a free-redemption value kept as a raw string, which getFreeRedeemedDate
 * parses into a Date through DateFormatter only on request. The copy constructor treats a null
 * source as an empty entity with count 0 and no redemption string.
 */
package com.selvevan.grizzly.entity.myprofile;

import androidx.annotation.Keep;

import app.util.DateFormatter;

import java.util.Date;

@Keep
public class PowerlikeEntity {

    private String mFreeRedeemed;
    private long mPaidCount;

    public PowerlikeEntity() {
        mPaidCount = 0;
    }

    public PowerlikeEntity(long mPaidCount, String mFreeRedeemed) {
        this.mPaidCount = mPaidCount;
        this.mFreeRedeemed = mFreeRedeemed;
    }

    public PowerlikeEntity(PowerlikeEntity entity) {
        if (entity != null) {
            mPaidCount = entity.getPaidCount();
            mFreeRedeemed = entity.getFreeRedeemed();
        } else {
            mPaidCount = 0;
        }
    }

    public String getFreeRedeemed() {
        return mFreeRedeemed;
    }

    /**
     * Parses on every call rather than caching, so the result always reflects the current string.
     */
    public Date getFreeRedeemedDate(){
        return DateFormatter.parseDate(mFreeRedeemed);
    }

    public long getPaidCount() {
        return mPaidCount;
    }

    public void setFreeRedeemed( String freeRedeemed ) {
        this.mFreeRedeemed = freeRedeemed;
    }

    public void setPaidCount( long paidCount) {
        this.mPaidCount = paidCount;
    }
}
