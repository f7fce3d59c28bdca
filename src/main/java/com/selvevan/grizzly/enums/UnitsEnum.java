/*
 * Distance units keyed by their abbreviation, which is also the name Gson uses.
 */
package com.selvevan.grizzly.enums;

import com.google.gson.annotations.SerializedName;

public enum UnitsEnum {

    @SerializedName(value = "mi") MILE("mi"),
    @SerializedName(value = "km") KM("km");

    private String mKey;

    UnitsEnum(String key) {
        this.mKey = key;
    }

    /**
     * Null or unrecognized keys fall back to MILE, so "KM" gives KM but "kilometers" gives MILE.
     */
    public static UnitsEnum get(String key) {
        if (key == null) {
            return MILE;
        }

        for (UnitsEnum unit : UnitsEnum.values()) {
            if (unit.getKey().equalsIgnoreCase(key)) {
                return unit;
            }
        }
        return MILE;
    }

    public String getKey() {
        return mKey;
    }

}
