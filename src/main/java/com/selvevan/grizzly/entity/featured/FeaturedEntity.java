package com.selvevan.grizzly.entity.featured;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Response for the featured profiles list. Only fields marked @Expose map to JSON keys, so mCity
 * is never read from or written to the payload.
 */
public class FeaturedEntity {
    @Expose
    @SerializedName("changed")
    private boolean mChanged = false;

    @Expose
    @SerializedName("profiles")
    private List<EncounterUserEntity> mProfiles = new ArrayList<>();
    @Expose
    @SerializedName("timestamp")
    private Long mTimestamp = null;

    /**
     * Not marked @Expose, so it is set only through setCity and stays null after parsing.
     */
    private String mCity = null;

    public String getCity() {
        return mCity;
    }

    public List<EncounterUserEntity> getProfiles() {
        return mProfiles;
    }

    public Long getTimestamp() {
        return mTimestamp;
    }

    public boolean isChanged() {
        return mChanged;
    }

    public void setChanged(boolean changed) {
        mChanged = changed;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setProfiles(List<EncounterUserEntity> profiles) {
        mProfiles = profiles;
    }

    public void setTimestamp(Long timestamp) {
        mTimestamp = timestamp;
    }
}
