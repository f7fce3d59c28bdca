/*
 * Represents a profile verification status with a key, an int string id and an int color id,
 * matching ProfileFeaturingEnum except for NONE's string id.
 */
package com.selvevan.grizzly.enums;

import com.google.gson.annotations.SerializedName;

public enum ProfileVerificationEnum {

    @SerializedName("waiting")
    WAITING("waiting", 2132017507, 2131100840),

    @SerializedName("approved")
    APPROVED("approved", 2132017505, 2131100838),

    @SerializedName("rejected")
    REJECTED("rejected", 2132017506, 2131100839),

    NONE("", 2132018689, 2131099859);

    /**
     * Compares case-insensitively against each key; "WAITING" gives WAITING, while null or any
     * other text such as "pending" gives NONE.
     */
    public static ProfileVerificationEnum get(String value) {

        if (value == null) {
            return NONE;
        }

        for (ProfileVerificationEnum profileFeaturing : ProfileVerificationEnum.values()) {
            if (profileFeaturing.getKey().equalsIgnoreCase(value)) {
                return profileFeaturing;
            }
        }

        return NONE;
    }


    private String mKey;
    private int mStringRes;
    private int mColorRes;


    ProfileVerificationEnum(String key, int stringRes, int colorRes) {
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
