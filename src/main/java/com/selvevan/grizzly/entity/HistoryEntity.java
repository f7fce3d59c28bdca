/*
 * Holds a swipe history response as Gson reads it: the list of encounter users under "swipes" and
 * a premium flag.
 */
package com.selvevan.grizzly.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import java.util.ArrayList;

public class HistoryEntity {

    @SerializedName("swipes")
    @Expose
    private ArrayList<EncounterUserEntity> mSwipes;
    /**
     * Primitive, so a response without "premium" reads as false.
     */
    @SerializedName("premium")
    @Expose
    private boolean mIsPremium;

    public HistoryEntity() {
    }

    /**
     * Null, not an empty list, when the response had no "swipes" key.
     */
    public ArrayList<EncounterUserEntity> getSwipes() {
        return mSwipes;
    }

    public void setSwipes(ArrayList<EncounterUserEntity> swipes) {
        mSwipes = swipes;
    }

    public boolean isPremium() {
        return mIsPremium;
    }

    public void setPremium(boolean isPremium) {
        mIsPremium = isPremium;
    }
}
