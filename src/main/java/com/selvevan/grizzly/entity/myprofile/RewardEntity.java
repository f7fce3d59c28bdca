/*
 * Pair of flags, one per social network, both false until set. The copy constructor duplicates
 * them and leaves both false for a null source. Setters only assign, and nothing is notified.
 */
package com.selvevan.grizzly.entity.myprofile;

import androidx.annotation.Keep;

@Keep
public class RewardEntity {

    private boolean mFacebook;
    private boolean mInstagram;

    public RewardEntity() {
        //Empty constructor
    }

    public RewardEntity(RewardEntity reward) {
        if (reward != null) {
            mFacebook = reward.isFacebook();
            mInstagram = reward.isInstagram();
        }
    }

    public boolean isFacebook() {
        return mFacebook;
    }

    public boolean isInstagram() {
        return mInstagram;
    }

    public void setFacebook(boolean facebook) {
        this.mFacebook = facebook;
    }

    public void setInstagram(boolean instagram) {
        this.mInstagram = instagram;
    }

}
