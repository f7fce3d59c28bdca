/*
 * Request body that names another user and carries a SHA-1 signature derived from that user's id.
 * The setter recomputes the signature whenever the id changes, which keeps the two in step.
 */
package com.selvevan.grizzly.entity.request;

import app.util.Logger;
import app.util.AppUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeaturedMatchSEntity {

    @Expose
    @SerializedName("other_user_id")
    private long mOtherUserId;

    @Expose
    @SerializedName("sig")
    private String mSig;

    public FeaturedMatchSEntity(long otherUserId) {
        // Goes through the setter so that the signature is built at construction as well.
        setOtherUserId(otherUserId);
    }

    public long getOtherUserId() {
        return mOtherUserId;
    }

    public void setOtherUserId(long otherUserId) {
        mOtherUserId = otherUserId;
        // For id 12345, the hashed text is 5-12345; if hashing throws, the error is logged and
        // mSig keeps its previous value, which is null on first use.
        try {
            // Signs "<digit count>-<id>"
            mSig = AppUtils.sha1Hex(Long.toString(otherUserId).length() + "-" + Long.toString(otherUserId));
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }
}
