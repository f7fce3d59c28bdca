/*
 * Maps each relationship status to a wire key, a title string resource and an icon drawable. JSON
 * read through Gson's SerializedName names and plain key strings both resolve to a constant. get
 * turns a stored key back into a constant, and the getters expose the resources for display.
 * getTitle resolves its text through the application context and does not always use the
 * constant's own title, while getTitleResId always returns the id given in the constructor.
 */
package com.selvevan.grizzly.enums;

import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;

public enum RelationshipStatusEnum {

    /**
     * Each SerializedName matches its key, so Gson and get accept the same spelling. Only
     * IN_RELATIONSHIP has a constant name that differs from its key, IN_A_RELATIONSHIP.
     */
    @SerializedName(value = "UNSPECIFIED") UNSPECIFIED("UNSPECIFIED",R.string.unspecified,R.drawable.ic_anonymous),
    @SerializedName(value = "SINGLE") SINGLE("SINGLE",R.string.single,R.drawable.ic_anonymous),
    @SerializedName(value = "IN_A_RELATIONSHIP") IN_RELATIONSHIP("IN_A_RELATIONSHIP",R.string.in_a_relationship,R.drawable.ic_anonymous),
    @SerializedName(value = "OPEN_RELATIONSHIP") OPEN_RELATIONSHIP("OPEN_RELATIONSHIP",R.string.open_relationship,R.drawable.ic_anonymous),
    @SerializedName(value = "COMPLICATED") COMPLICATED("COMPLICATED",R.string.complicated,R.drawable.ic_anonymous),
    @SerializedName(value = "DATING") DATING("DATING",R.string.dating,R.drawable.ic_anonymous),
    @SerializedName(value = "ENGAGED") ENGAGED("ENGAGED",R.string.engaged,R.drawable.ic_anonymous),
    @SerializedName(value = "MARRIED") MARRIED("MARRIED",R.string.married,R.drawable.ic_married),
    @SerializedName(value = "IN_A_POLYAMOROUS_RELATIONSHIP") IN_A_POLYAMOROUS_RELATIONSHIP("IN_A_POLYAMOROUS_RELATIONSHIP",R.string.in_a_polyamorous_relationship,R.drawable.ic_anonymous),
    @SerializedName(value = "WIDOWED") WIDOWED("WIDOWED",R.string.widowed,R.drawable.ic_anonymous),
    @SerializedName(value = "SEPARATED") SEPARATED("SEPARATED",R.string.separated,R.drawable.ic_separated),
    @SerializedName(value = "DIVORCED") DIVORCED("DIVORCED",R.string.divorced,R.drawable.ic_anonymous),
    @SerializedName(value = "OTHER") OTHER("OTHER",R.string.mis_orientation,R.drawable.ic_mis),
    @SerializedName(value = "ASK_ME") ASK_ME("ASK_ME",R.string.ask_me,R.drawable.ic_anonymous);

    private final String mKey;
    private final int mTitleResId;
    private final int mDrawableResId;

    RelationshipStatusEnum(String key, int titleResId, int drawableResId) {
        this.mKey = key;
        this.mTitleResId = titleResId;
        this.mDrawableResId = drawableResId;
    }

    /**
     * Matches the key case-insensitively, not the constant name. So "in_a_relationship" gives
     * IN_RELATIONSHIP, while "IN_RELATIONSHIP" falls through to UNSPECIFIED. Null and unmatched
     * keys also give UNSPECIFIED, so this never returns null.
     */
    public static RelationshipStatusEnum get(String key) {
        if (key == null) {
            return UNSPECIFIED;
        }
        for (RelationshipStatusEnum relationshipStatus : RelationshipStatusEnum.values()) {
            if (relationshipStatus.getKey().equalsIgnoreCase(key)) {
                return relationshipStatus;
            }
        }
        return UNSPECIFIED;
    }

    public Integer getDrawableResId() {
        return mDrawableResId;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * Ten statuses resolve to the same string as OTHER's title resource, and UNSPECIFIED yields
     * null. Only SINGLE, OTHER and ASK_ME load their own title here.
     */
    public String getTitle() {
        if (this == IN_RELATIONSHIP ||
                this == OPEN_RELATIONSHIP ||
                this == COMPLICATED ||
                this == DATING ||
                this == ENGAGED ||
                this == MARRIED ||
                this == IN_A_POLYAMOROUS_RELATIONSHIP ||
                this == WIDOWED ||
                this == SEPARATED ||
                this == DIVORCED) {
            return GrizzlyApplication.getAppContext().getString(R.string.mis_orientation);
        } else if (this.mKey.equals(UNSPECIFIED.mKey)) {
            return null;
        } else {
            return GrizzlyApplication.getAppContext().getString(mTitleResId);
        }
    }

    public int getTitleResId() {
        return mTitleResId;
    }
}
