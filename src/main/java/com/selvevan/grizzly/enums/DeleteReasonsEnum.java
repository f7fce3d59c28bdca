/*
 * Pairs each deletion reason with a key string and an int text id; toString resolves that id to
 * text through the application context.
 */
package com.selvevan.grizzly.enums;

import com.selvevan.grizzly.GrizzlyApplication;

public enum DeleteReasonsEnum {

    BOYFRIEND("DeleteReason_1",         2132017470),
    DIFFERENT_APP("DeleteReason_2",     2132017471),
    NO_PROFILES("DeleteReason_3",       2132017472),
    UNHAPPY("DeleteReason_4",           2132017473),
    OTHER("DeleteReason_5",             2132017474);


    /**
     * Uses the ordinal as an array index, so any value outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static DeleteReasonsEnum getReason(int ordinal) {
        return DeleteReasonsEnum.values()[ordinal];
    }

    /**
     * Builds the texts in declaration order, so position i in the array maps back to the same
     * constant through getReason(i).
     */
    public static String[] toArray()
    {
        String[] names = new String[DeleteReasonsEnum.values().length];
        for (int i = 0; i < DeleteReasonsEnum.values().length; i++)
        {
            names[i] = DeleteReasonsEnum.values()[i].toString();
        }

        return names;
    }

    private final String mKey;
    private final int mTextResId;

    DeleteReasonsEnum(String key, int textResId) {
        mKey = key;
        mTextResId = textResId;
    }


    public String getKey() {
        return mKey;
    }

    @Override
    public String toString() {
        return GrizzlyApplication.getAppContext().getString(mTextResId);
    }
}
