package com.selvevan.grizzly.entity.encounter;

import Y9.a_2;
import Y9.c_2;

import com.selvevan.grizzly.enums.ProfileVerificationEnum;

import org.parceler.Parcel;

/**
 * Holds the photo verification status from the "photo" key; it is null when absent.
 */
@Parcel
public class EncounterVerificationEntity {

    @c_2("photo")
    @a_2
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
