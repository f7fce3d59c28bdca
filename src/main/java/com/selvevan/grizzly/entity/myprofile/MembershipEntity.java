package com.selvevan.grizzly.entity.myprofile;

import json.Exposed;
import json.JsonFieldName;

/**
 * Holds the membership data carried by JSON. Each field is read from and written to the key named
 * in its JsonFieldName annotation.
 */
public class MembershipEntity {

    /**
     * The default stays Long.MAX_VALUE until setId runs or an "id" value is read, so 0 is a real
     * value here and not a sign of "unset".
     */
    @JsonFieldName(value = "id")
    @Exposed
    private long mId = Long.MAX_VALUE;

    @JsonFieldName(value = "access_token")
    @Exposed
    private String mAccessToken;

    @JsonFieldName(value = "has_photo")
    @Exposed
    private boolean mHasPhoto;

    @JsonFieldName(value = "is_unverified")
    @Exposed
    private boolean mIsUnverified;
    @JsonFieldName(value = "is_new_user")
    @Exposed
    private boolean mIsNewUser;
    /**
     * The key spelling must match the JSON payload exactly. Renaming the key stops the value from
     * being mapped, and the boolean then stays false.
     */
    @JsonFieldName(value = "is_elligible_for_introductory_offer")
    @Exposed
    private boolean mIsElligibleForIntroductoryOffer;
    /**
     * When "age" is absent, the value stays at the int default of 0.
     */
    @JsonFieldName(value = "age")
    @Exposed
    private int mAge;
    @JsonFieldName(value = "has_instagram")
    @Exposed
    private boolean mHasInstagram;

    @JsonFieldName(value = "has_premium")
    @Exposed
    private boolean mHasPremium;

    @JsonFieldName(value = "admin")
    @Exposed
    private boolean mAdmin;

    /**
     * This key is camelCase, unlike the snake_case keys above, and must stay as written to keep
     * mapping.
     */
    @JsonFieldName("riskAnalysis")
    @Exposed
    private RiskAnalysis riskAnalysis;

    public String getAccessToken() {
        return mAccessToken;
    }

    public int getAge() {
        return mAge;
    }

    public long getId() {
        return mId;
    }

    public boolean hasInstagram() {
        return mHasInstagram;
    }

    public boolean hasPhoto() {
        return mHasPhoto;
    }

    public boolean hasPremium() {
        return mHasPremium;
    }

    public boolean isAdmin() {
        return mAdmin;
    }

    public boolean isIsElligibleForIntroductoryOffer() {
        return mIsElligibleForIntroductoryOffer;
    }

    public boolean isNewUser() {
        return mIsNewUser;
    }

    public boolean isUnverified() {
        return mIsUnverified;
    }

    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    public void setAdmin(boolean admin) {
        mAdmin = admin;
    }

    public void setAge(int age) {
        this.mAge = age;
    }

    public void setHasInstagram(boolean hasInstagram) {
        mHasInstagram = hasInstagram;
    }

    public void setHasPhoto(boolean hasPhoto) {
        this.mHasPhoto = hasPhoto;
    }

    public void setHasPremium(boolean hasPremium) {
        this.mHasPremium = hasPremium;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setIsElligibleForIntroductoryOffer(boolean isElligibleForIntroductoryOffer) {
        mIsElligibleForIntroductoryOffer = isElligibleForIntroductoryOffer;
    }

    public void setNewUser(boolean newUser) {
        this.mIsNewUser = newUser;
    }

    public void setUnverified(boolean unverified) {
        this.mIsUnverified = unverified;
    }

    public RiskAnalysis getRiskAnalysis() {
        return riskAnalysis;
    }

    public void setRiskAnalysis(RiskAnalysis riskAnalysis) {
        this.riskAnalysis = riskAnalysis;
    }

}
