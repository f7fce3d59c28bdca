/*
 * Gson target for a response that holds a list of encounter users under "likes" and a "premium"
 * flag, both with plain accessors.
 */
package com.selvevan.grizzly.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import java.util.ArrayList;

public class WhoLikesMeEntity {

    @SerializedName("likes")
    @Expose
    private ArrayList<EncounterUserEntity> mLikes;

    /**
     * A primitive boolean, so a response without the "premium" key reads as false.
     */
    @SerializedName("premium")
    @Expose
    private boolean mIsPremium;

    public ArrayList<EncounterUserEntity> getLikes() {
        return mLikes;
    }

    public boolean isPremium() {
        return mIsPremium;
    }

    public void setLikes(ArrayList<EncounterUserEntity> likes) {
        mLikes = likes;
    }

    public void setPremium(boolean isPremium) {
        mIsPremium = isPremium;
    }

}
