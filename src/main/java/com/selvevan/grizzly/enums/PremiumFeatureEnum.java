/*
 * Numbers each premium feature with an int key and a text label, which toString returns.
 */
package com.selvevan.grizzly.enums;

public enum PremiumFeatureEnum {

    /**
     * Keys run 0 to 9 in declaration order, so each key equals its constant's ordinal.
     */
    VISITORS(0,             "Visitors"),
    LOCATION(1,             "Location"),
    FILTERS(2,              "Filters"),
    ADS(3,                  "Ads"),
    PHOTOS(4,               "Photos"),
    GRID(5,                 "Grid"),
    NEARBY_GRID(6,          "Browse: Nearby"),
    UNLOCKED_ALBUMS_LOCK(7, "Unlocked Albums: LockAll"),
    RECENT_PHOTOS(8,        "Recent Photos"),
    PRIVATE_PHOTOS(9,       "Private Photos");

    private int key;
    private String label;

    PremiumFeatureEnum(int key, String label) {
        this.key = key;
        this.label = label;
    }

    /**
     * Searches linearly by key, e.g. get(6) gives NEARBY_GRID; a key with no match, such as 42,
     * returns LOCATION instead of failing.
     */
    public static PremiumFeatureEnum get(int key) {
        for(PremiumFeatureEnum premiumFeature : PremiumFeatureEnum.values()) {
            if(premiumFeature.getKey() == key) {
                return premiumFeature;
            }
        }

        return PremiumFeatureEnum.LOCATION;
    }

    public int getKey() {
        return key;
    }

    @Override
    public String toString() {
        return label;
    }
}
