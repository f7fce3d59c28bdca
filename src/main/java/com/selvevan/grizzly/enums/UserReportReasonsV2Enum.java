/*
 * Lists user report reasons keyed ReportReason_10 through ReportReason_17, each with a text
 * resource. toArray produces localized labels in declaration order, so a list position passed to
 * getReason returns the matching constant, whose getKey gives the key.
 */
package com.selvevan.grizzly.enums;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;

public enum UserReportReasonsV2Enum {
    SPAMMER("ReportReason_10", R.string.spammer_or_scammer_v2),
    ESCORT("ReportReason_11", R.string.escort_trafficking),
    FAKE_PROFILE("ReportReason_12", R.string.fake_profile),
    HARASSMENT("ReportReason_13", R.string.abusive_v2),
    NUDITY("ReportReason_14", R.string.inappropriate_content_v2),
    UNDERAGE("ReportReason_15", R.string.underage_v2),
    SPAM_OF_SOLICITATION("ReportReason_16", R.string.spam_solicitation),
    OTHER("ReportReason_17", R.string.other_v2);

    private final String mKey;
    private final int mTextResId;

    UserReportReasonsV2Enum(String key, int textResId) {
        this.mKey = key;
        this.mTextResId = textResId;
    }

    /**
     * Uses ordinal indexing, so only 0 to 7 are valid; other values throw
     * ArrayIndexOutOfBoundsException.
     */
    public static UserReportReasonsV2Enum getReason(int value) {
        return UserReportReasonsV2Enum.values()[value];
    }

    public static String[] toArray() {
        String[] array = new String[UserReportReasonsV2Enum.values().length];
        for (int i = 0; i < UserReportReasonsV2Enum.values().length; i++) {
            array[i] = UserReportReasonsV2Enum.values()[i].toString();
        }
        return array;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * Returns the label through the localized context rather than the constant name, so toString
     * output changes with the locale and cannot be passed back to valueOf.
     */
    @NonNull
    @Override
    public String toString() {
        return GrizzlyApplication.getLocalizedContext().getString(mTextResId);
    }
}
