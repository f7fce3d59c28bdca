/*
 * Gson and Parceler model for two string lists read from the JSON keys in_common and different.
 * Its Parcel wrapper writes and reads in_common first, then different.
 */
package com.selvevan.grizzly.entity.encounter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class EncounterInterestsEntity {

    @SerializedName("in_common")
    @Expose
    private List<String> mInCommon;

    @SerializedName("different")
    @Expose
    private List<String> mDifferent;

    public List<String> getDifferent() {
        return mDifferent;
    }

    public List<String> getInCommon() {
        return mInCommon;
    }

    public void setDifferent(List<String> different) {
        mDifferent = different;
    }

    public void setInCommon(List<String> inCommon) {
        mInCommon = inCommon;
    }

}
