package com.selvevan.grizzly.entity.featured;

import json.Exposed;
import json.JsonFieldName;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Response for the featured profiles list. Only fields marked Exposed map to JSON keys, so mCity
 * is never read from or written to the payload.
 */
public class FeaturedEntity {
    @Exposed
    @JsonFieldName("changed")
    private boolean mChanged = false;

    @Exposed
    @JsonFieldName("profiles")
    private List<EncounterUserEntity> mProfiles = new ArrayList<>();
    @Exposed
    @JsonFieldName("timestamp")
    private Long mTimestamp = null;

    /**
     * Not Exposed, so it is set only through setCity and stays null after parsing.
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
