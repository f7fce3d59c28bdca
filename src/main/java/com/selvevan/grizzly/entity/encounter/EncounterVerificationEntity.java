/*
 * Wraps a single verification status that Gson reads from the JSON key photo into a
 * ProfileVerificationEnum and that the Parceler wrapper parcels by constant name.
 */
package com.selvevan.grizzly.entity.encounter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.enums.ProfileVerificationEnum;

import org.parceler.Parcel;

@Parcel
public class EncounterVerificationEntity {

    @SerializedName("photo")
    @Expose
    private ProfileVerificationEnum mStatus;

    /**
     * @return status value
     */
    public ProfileVerificationEnum getStatus() {
        return mStatus;
    }

    public void setStatus(ProfileVerificationEnum status) {
        mStatus = status;
    }

}
