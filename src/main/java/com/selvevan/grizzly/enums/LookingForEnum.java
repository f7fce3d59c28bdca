/*
 * Lists what a user is looking for, each with a key that Gson also uses as its serialized name and
 * an int title id.
 */
package com.selvevan.grizzly.enums;

import com.google.gson.annotations.SerializedName;

public enum LookingForEnum {
    @SerializedName("DATES")
    DATES("DATES", 2132017747),

    /**
     * The key HOOKUP differs from the constant name CASUAL, so JSON and get() use HOOKUP while
     * name() gives CASUAL.
     */
    @SerializedName("HOOKUP")
    CASUAL("HOOKUP", 2132017745),

    @SerializedName("FRIENDSHIP")
    FRIENDSHIP("FRIENDSHIP", 2132017748),

    @SerializedName("RELATIONSHIP")
    RELATIONSHIP("RELATIONSHIP", 2132017751),

    @SerializedName("CHAT_ONLY")
    CHAT_ONLY("CHAT_ONLY", 2132017746),

    @SerializedName("NETWORKING")
    NETWORKING("NETWORKING", 2132017750);


    /**
     * Unlike the similar lookups in the other enums, null or an unmatched value returns null, so
     * callers must handle null.
     */
    public static LookingForEnum get(String value) {

        if(value == null) {
            return null;
        }

        for (LookingForEnum lookingFor : LookingForEnum.values()) {
            if(lookingFor.getKey().equalsIgnoreCase(value)) {
                return lookingFor;
            }
        }

        return null;
    }

    private String mKey;
    private final int mTitleResId;

    LookingForEnum(String key, int titleResId) {
        mKey = key;
        mTitleResId = titleResId;
    }

    public String getKey() {
        return mKey;
    }

    public int getTitleResId() {
        return mTitleResId;
    }
}
