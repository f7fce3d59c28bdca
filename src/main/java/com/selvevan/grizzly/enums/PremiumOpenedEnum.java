/*
 * Names the places a premium prompt can be opened from, each with a label string and the
 * PremiumFeatureEnum it belongs to. Several entries share one feature, so getFeature groups them.
 * The label serves as both getKey and toString, and the labels are unique, so the string alone
 * identifies the entry.
 */
package com.selvevan.grizzly.enums;

public enum PremiumOpenedEnum {

    /**
     * PROFILE maps to the VISITORS feature, not to a feature of its own.
     */
    PROFILE("Profile", PremiumFeatureEnum.VISITORS),
    VISITORS("Visitors", PremiumFeatureEnum.VISITORS),
    LOCATION("Location", PremiumFeatureEnum.LOCATION),
    /**
     * Every FILTER_ and EDIT_PROFILE_ entry, along with SHOW_ACTIVE, SAVED_FILTERS and NOTES, maps
     * to FILTERS.
     */
    SHOW_ACTIVE("Show active", PremiumFeatureEnum.FILTERS),
    EDIT_PROFILE_HIDE("Profile Edit hide", PremiumFeatureEnum.FILTERS),
    EDIT_PROFILE_INVISIBLE("Profile Edit secret", PremiumFeatureEnum.FILTERS),
    FILTER_HEIGHT("Filter height", PremiumFeatureEnum.FILTERS),
    FILTER_WEIGHT("Filter weight", PremiumFeatureEnum.FILTERS),
    FILTER_BODY_HAIR("Filter body_hair", PremiumFeatureEnum.FILTERS),
    FILTER_BUILD("Filter build", PremiumFeatureEnum.FILTERS),
    FILTER_ETHNICITY("Filter ethnicity", PremiumFeatureEnum.FILTERS),
    FILTER_SEXUAL_POSITION("Filter sexual position", PremiumFeatureEnum.FILTERS),
    FILTER_NEW("Filter only new", PremiumFeatureEnum.FILTERS),
    FILTER_TOP("Filter only top", PremiumFeatureEnum.FILTERS),
    /**
     * GRID_AD belongs to ADS, while GRID and NEARBY_GRID each have their own feature.
     */
    GRID_AD("Grid ad", PremiumFeatureEnum.ADS),
    GRID("Grid", PremiumFeatureEnum.GRID),
    NEARBY_GRID("Nearby grid", PremiumFeatureEnum.NEARBY_GRID),
    SAVED_FILTERS("Saved filters", PremiumFeatureEnum.FILTERS),
    NOTES("Notes", PremiumFeatureEnum.FILTERS),
    PHOTOS("Photos", PremiumFeatureEnum.PHOTOS),
    FILTER_USERS_WITH_PUBLIC_PHOTOS("Filter only users with public photos", PremiumFeatureEnum.FILTERS),
    EDIT_PROFILE_FINGERPRINT("Profile Edit fingerprint", PremiumFeatureEnum.FILTERS),
    UNLOCKED_ALBUMS("Unlocked Albums", PremiumFeatureEnum.UNLOCKED_ALBUMS_LOCK),
    RECENT_PHOTOS("Recent Photos", PremiumFeatureEnum.RECENT_PHOTOS),
    PRIVATE_PHOTOS("Private Photos", PremiumFeatureEnum.PRIVATE_PHOTOS);


    private final String key;
    private final PremiumFeatureEnum feature;

    PremiumOpenedEnum(String key, PremiumFeatureEnum feature) {
        this.key = key;
        this.feature = feature;
    }

    public PremiumFeatureEnum getFeature() {
        return feature;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return key;
    }
}
