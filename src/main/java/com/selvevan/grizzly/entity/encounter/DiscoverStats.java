/*
 * Holds three numeric stats that Gson reads from the keys ph, ctr and new, and renders them as
 * three labelled lines. The field is named newStat because new is a Java keyword.
 */
package com.selvevan.grizzly.entity.encounter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscoverStats {

    @SerializedName("ph")
    @Expose
    private Double ph;

    @SerializedName("ctr")
    @Expose
    private Double ctr;

    @SerializedName("new")
    @Expose
    private Double newStat;

    public DiscoverStats() {
    }

    /**
     * String concatenation prints a null stat as "null".
     */
    public String show(){
        return "PH: " + ph + "\n" +
                "CTR: " + ctr + "\n" +
                "NEW: " + newStat;
    }
}
