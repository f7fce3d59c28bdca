/*
 * Wraps a single verification status, converting the raw status string to a
 * ProfileVerificationEnum once, in the constructor, through ProfileVerificationEnum.get. There is
 * no empty constructor, so a status string must always be supplied. toString includes the enum
 * value.
 */
package com.selvevan.grizzly.entity.myprofile;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.enums.ProfileVerificationEnum;

public class VerificationEntity {

    private ProfileVerificationEnum mStatus;

    public VerificationEntity(String status){
        mStatus = ProfileVerificationEnum.get( status );
    }

    public ProfileVerificationEnum getStatus() {
        return mStatus;
    }

    public void setStatus(ProfileVerificationEnum mStatus) {
        this.mStatus = mStatus;
    }

    @NonNull
    @Override
    public String toString() {
        return "VerificationEntity{" +
                "mStatus=" + mStatus +
                '}';
    }
}
