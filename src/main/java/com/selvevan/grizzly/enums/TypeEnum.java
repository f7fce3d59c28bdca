/*
 * Lists profile types with a title string and an icon; get resolves a name case-insensitively to a
 * constant, or to null.
 */
package com.selvevan.grizzly.enums;

import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.R;

public enum TypeEnum {

    @SerializedName(value = "DADDY") DADDY(R.string.daddy, R.drawable.ic_daddy),
    @SerializedName(value = "MISTER") MISTER(R.string.mister, R.drawable.ic_mister),
    @SerializedName(value = "HUNTER") HUNTER(R.string.hunter,R.drawable.ic_hunter);

    private final int titleResId;
    private final int drawableResId;

    TypeEnum(int titleResId, int drawableResId) {
        this.titleResId = titleResId;
        this.drawableResId = drawableResId;
    }

    public static TypeEnum get(String type) {
        if (type == null) {
            return null;
        }
        for (TypeEnum types : TypeEnum.values()) {
            // Compares against toString, which is the constant name because it is not overridden,
            // so it agrees with the SerializedName values; "daddy" resolves to DADDY.
            if (types.toString().equalsIgnoreCase(type)) {
                return types;
            }
        }
        return null;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

}
