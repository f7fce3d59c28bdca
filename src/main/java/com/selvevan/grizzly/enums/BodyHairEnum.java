/*
 * Lists body hair options whose keys equal their constant and serialized names; get turns a string
 * into a constant, and getTitle turns a constant into display text through the application
 * instance.
 */
package com.selvevan.grizzly.enums;

import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.GrizzlyApplication;

public enum BodyHairEnum {

    @SerializedName("UNSPECIFIED")
    UNSPECIFIED("UNSPECIFIED", 2132017812),

    @SerializedName("SMOOTH")
    SMOOTH("SMOOTH", 2132017300),

    @SerializedName("SHAVED")
    SHAVED("SHAVED", 2132017299),

    @SerializedName("TRIMMED")
    TRIMMED("TRIMMED", 2132017302),

    @SerializedName("SOME_HAIR")
    SOME_HAIR("SOME_HAIR", 2132017301),

    @SerializedName("HAIRY")
    HAIRY("HAIRY", 2132017298),

    @SerializedName("VERY_HAIRY")
    VERY_HAIRY("VERY_HAIRY",  2132017303);


    /**
     * Null, and any value that matches no key case-insensitively, fall back to UNSPECIFIED, so
     * "hairy" gives HAIRY while "bald" gives UNSPECIFIED.
     */
    public static BodyHairEnum get(String value) {

        if(value == null) {
            return UNSPECIFIED;
        }

        for (BodyHairEnum bodyHair : BodyHairEnum.values()) {
            if(bodyHair.getKey().equalsIgnoreCase(value)) {
                return bodyHair;
            }
        }

        return UNSPECIFIED;
    }

    private final String mKey;
    private final int mTitleResId;


    BodyHairEnum(String key, int titleResId) {
        mKey = key;
        mTitleResId = titleResId;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * Returns null for UNSPECIFIED instead of its text; other constants need
     * GrizzlyApplication.getInstance() to be available when called.
     */
    public String getTitle() {

        if(mKey.equals(UNSPECIFIED.mKey)) {
            return null;
        }

        return GrizzlyApplication.getInstance().getString(mTitleResId);
    }

    public int getTitleResId() {
        return mTitleResId;
    }
}
