package com.selvevan.grizzly.entity.request;

import app.util.Logger;
import app.util.SignatureUtils;

import Y9.a_2;
import Y9.c_2;

/**
 * Featured match request. The signature is derived from the other user's id.
 */
public class FeaturedMatchSEntity {

    @a_2
    @c_2("other_user_id")
    private long mOtherUserId;

    @a_2
    @c_2("sig")
    private String mSig;

    /**
     * Goes through the setter so that the signature is always computed alongside the id.
     */
    public FeaturedMatchSEntity(long otherUserId) {
        setOtherUserId(otherUserId);
    }

    public long getOtherUserId() {
        return mOtherUserId;
    }

    public void setOtherUserId(long otherUserId) {
        mOtherUserId = otherUserId;
        try {
            // Signs "<digit count>-<id>"
            mSig = SignatureUtils.sign(Long.toString(otherUserId).length() + "-" + Long.toString(otherUserId));
        } catch (Exception e) {
            // When signing fails, mSig keeps its previous value, which is null on first
            // construction.
            Logger.error(e.toString());
        }
    }
}
