package com.selvevan.grizzly.enums;

import Y9.c_2;

/**
 * CASUAL is sent and matched as "HOOKUP", not by its constant name.
 */
public enum LookingForEnum {
    @c_2("DATES")
    DATES("DATES", 2132017747),

    @c_2("HOOKUP")
    CASUAL("HOOKUP", 2132017745),

    @c_2("FRIENDSHIP")
    FRIENDSHIP("FRIENDSHIP", 2132017748),

    @c_2("RELATIONSHIP")
    RELATIONSHIP("RELATIONSHIP", 2132017751),

    @c_2("CHAT_ONLY")
    CHAT_ONLY("CHAT_ONLY", 2132017746),

    @c_2("NETWORKING")
    NETWORKING("NETWORKING", 2132017750);


    /**
     * Unlike the other lookups, null or unknown values give null, so callers must check for it.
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
