/*
 * Enumerates safer sex practice choices, each with a key and a title string resource. get converts
 * a stored key into a constant, defaulting to UNSPECIFIED, and getDisplayString turns a constant
 * into localized text.
 */
package com.selvevan.grizzly.enums;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;

public enum SaferSexPracticesEnum {

    UNSPECIFIED("UNSPECIFIED",R.string.unspecified),
    CONDOMS_ONLY("CONDOMS_ONLY",R.string.condoms_only),
    CONDOMS_AND_PREP("CONDOMS_AND_PREP",R.string.condoms_and_prep),
    TAKING_PREP("TAKING_PREP",R.string.taking_prep),
    CONDOMS_AND_STAYING_UNDETECTABLE("CONDOMS_AND_STAYING_UNDETECTABLE",R.string.condoms_and_staying_undetectable),
    STAYING_UNDETECTABLE("STAYING_UNDETECTABLE",R.string.staying_undetectable);
    
    private final String key;
    private final int displayString;

    SaferSexPracticesEnum(String key, int displayString) {
        this.key = key;
        this.displayString = displayString;
    }

    /**
     * Compares keys case-insensitively, so "taking_prep" gives TAKING_PREP. Null or unknown keys
     * give UNSPECIFIED rather than null.
     */
    public static SaferSexPracticesEnum get(String key) {
        if (key == null) {
            return UNSPECIFIED;
        }

        for (SaferSexPracticesEnum saferSexPractice : SaferSexPracticesEnum.values()) {
            if (saferSexPractice.getKey().equalsIgnoreCase(key)) {
                return saferSexPractice;
            }
        }

        return UNSPECIFIED;
    }

    /**
     * UNSPECIFIED yields null here, while getTitleResId still returns its resource id. Every other
     * constant loads its text from the application context.
     */
    public String getDisplayString() {
        if (key.equals(UNSPECIFIED.key)) {
            return null;
        }
        return GrizzlyApplication.getAppContext().getString(displayString);
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public int getTitleResId() {
        return displayString;
    }

}
