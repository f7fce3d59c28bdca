/*
 * Plain data holder that Gson fills from, and writes to, a membership JSON payload; every field
 * carries @Expose, so each one stays mapped even when Gson is set to skip unexposed fields. The
 * accessors read and write the fields directly with no checks, and the nested risk data arrives as
 * its own RiskAnalysis object.
 */
package com.selvevan.grizzly.entity.myprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the membership data carried by JSON. Each field is read from and written to the key named
 * in its SerializedName annotation.
 */
public class MembershipEntity {

    /**
     * Starts at Long.MAX_VALUE, so when Gson builds this through the implicit no-arg constructor
     * and the payload lacks "id", getId returns that value rather than 0.
     */
    @SerializedName(value = "id")
    @Expose
    private long mId = Long.MAX_VALUE;

    @SerializedName(value = "access_token")
    @Expose
    private String mAccessToken;

    /**
     * Any boolean key missing from the payload leaves its field false, so missing and false cannot
     * be told apart.
     */
    @SerializedName(value = "has_photo")
    @Expose
    private boolean mHasPhoto;

    @SerializedName(value = "is_unverified")
    @Expose
    private boolean mIsUnverified;
    @SerializedName(value = "is_new_user")
    @Expose
    private boolean mIsNewUser;
    /**
     * The key string must match the payload exactly, letter for letter, or this flag silently
     * stays false.
     */
    @SerializedName(value = "is_elligible_for_introductory_offer")
    @Expose
    private boolean mIsElligibleForIntroductoryOffer;
    /**
     * A missing "age" leaves 0.
     */
    @SerializedName(value = "age")
    @Expose
    private int mAge;
    @SerializedName(value = "has_instagram")
    @Expose
    private boolean mHasInstagram;

    @SerializedName(value = "has_premium")
    @Expose
    private boolean mHasPremium;

    @SerializedName(value = "admin")
    @Expose
    private boolean mAdmin;

    /**
     * Unlike the other keys this one is camelCase; the field stays null when the key is absent.
     */
    @SerializedName("riskAnalysis")
    @Expose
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

    /**
     * Keeps the reference passed in, so later changes to that object show through getRiskAnalysis.
     */
    public void setRiskAnalysis(RiskAnalysis riskAnalysis) {
        this.riskAnalysis = riskAnalysis;
    }

}
