/*
 * Request body that sends a caller-formatted birthday string alongside the device and location
 * fields inherited from BaseInfoEntity.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BirthdaySEntity extends BaseInfoEntity {

    @Expose
    @SerializedName("birthday")
    private String mBirthday;

    public BirthdaySEntity(String birthday) {
        mBirthday = birthday;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

}
