package com.selvevan.grizzly.entity.request;

import Y9.c_2;

/**
 * One swipe decision sent to the server; the like and powerlike flags travel as separate booleans
 * under the keys "like" and "powerlike".
 */
public class SwipeSEntity {

    @Y9.a_2
    @c_2("like")
    private boolean mLike;

    @Y9.a_2
    @c_2("powerlike")
    private boolean mPowerlike;

    @Y9.a_2
    @c_2("id")
    private long mId;

    /**
     * Nothing checks the flags against each other, so any combination of like and powerlike can be
     * sent.
     */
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
