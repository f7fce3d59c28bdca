/*
 * Lists profile report reasons, each pairing a server key with a text resource. toArray builds the
 * localized labels in declaration order, so a chosen list position can be turned back into a
 * constant with getReason and then into its key.
 */
package com.selvevan.grizzly.enums;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;

public enum ReportReasonsEnum {
    SPAMMER("ReportReason_1", R.string.spammer_or_scammer),
    FAKE("ReportReason_2", R.string.fake),
    HARRASING("ReportReason_3", R.string.abusive),
    INAPPROPRIATE("ReportReason_4", R.string.inappropriate_content),
    UNDERAGE("ReportReason_5", R.string.underage),
    OTHER("ReportReason_6", R.string.other);

    private final String mKey;
    private final int mTextResId;

    ReportReasonsEnum(String key, int textResId) {
        this.mKey = key;
        this.mTextResId = textResId;
    }

    /**
     * Indexes by ordinal, so value must be between 0 and 5; anything else throws
     * ArrayIndexOutOfBoundsException.
     */
    public static ReportReasonsEnum getReason(int value) {
        return ReportReasonsEnum.values()[value];
    }

    public static String[] toArray() {
        String[] array = new String[ReportReasonsEnum.values().length];
        for (int i = 0; i < ReportReasonsEnum.values().length; i++) {
            array[i] = ReportReasonsEnum.values()[i].toString();
        }
        return array;
    }

    public String getKey() {
        return mKey;
    }

    @Override
    public String toString() {
        return GrizzlyApplication.getLocalizedContext().getString(mTextResId);
    }

}
