/*
 * Holds one swipe decision for Gson to send as JSON under the keys like, powerlike and id; the
 * constructor sets all three, and setters allow later edits.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SwipeSEntity {

    @Expose
    @SerializedName("like")
    private boolean mLike;

    @Expose
    @SerializedName("powerlike")
    private boolean mPowerlike;

    @Expose
    @SerializedName("id")
    private long mId;

    public SwipeSEntity(boolean like, boolean powerlike, long id) {
        mLike = like;
        mPowerlike = powerlike;
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public boolean isLike() {
        return mLike;
    }

    public boolean isPowerlike() {
        return mPowerlike;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setLike(boolean like) {
        mLike = like;
    }

    public void setPowerlike(boolean superlike) {
        mPowerlike = superlike;
    }
}
