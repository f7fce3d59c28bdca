package com.selvevan.grizzly.entity.encounter;

import Y9.a_2;
import Y9.c_2;

public class DiscoverStats {

    @c_2("ph")
    @a_2
    private Double ph;

    @c_2("ctr")
    @a_2
    private Double ctr;

    @c_2("new")
    @a_2
    private Double newStat;

    public DiscoverStats() {
    }

    /**
     * Null stats print as "null", e.g. "PH: null\nCTR: 0.5\nNEW: null".
     */
    public String show(){
        return "PH: " + ph + "\n" +
                "CTR: " + ctr + "\n" +
                "NEW: " + newStat;
    }
}
