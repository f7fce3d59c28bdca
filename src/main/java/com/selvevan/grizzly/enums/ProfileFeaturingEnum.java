/*
 * Represents a profile featuring status with a key, an int string id and an int color id; get
 * turns a status string into a constant.
 */
package com.selvevan.grizzly.enums;

import com.google.gson.annotations.SerializedName;

public enum ProfileFeaturingEnum {

    @SerializedName("waiting")
    WAITING("waiting", 2132017507, 2131100840),

    @SerializedName("approved")
    APPROVED("approved", 2132017505, 2131100838),

    @SerializedName("rejected")
    REJECTED("rejected", 2132017506, 2131100839),

    NONE("", 2132018500, 2131099859);

    /**
     * Null, or any status that matches no key case-insensitively, gives NONE, so "Approved" gives
     * APPROVED and "pending" gives NONE.
     */
    public static ProfileFeaturingEnum get(String value) {

        if (value == null) {
            return NONE;
        }

        for (ProfileFeaturingEnum profileFeaturing : ProfileFeaturingEnum.values()) {
            if (profileFeaturing.getKey().equalsIgnoreCase(value)) {
                return profileFeaturing;
            }
        }

        return NONE;
    }


    private String mKey;
    private int mStringRes;
    private int mColorRes;


    ProfileFeaturingEnum(String key, int stringRes, int colorRes) {
        mKey = key;
        mStringRes = stringRes;
        mColorRes = colorRes;
    }

    public int getColorRes() {
        return mColorRes;
    }

    public String getKey() {
        return mKey;
    }

    public int getStringRes() {
        return mStringRes;
    }
}
