/*
 * Carries a profile search filter whose fields are bound to JSON keys by Gson annotations. Numeric
 * bounds and location values are boxed and null when unset, on/off flags are primitives that
 * default to false, and multi-choice fields are lists or a set of enum values. The defaults and
 * discover factories start a filter at a minimum age of 18, and discover also picks a distance
 * from the current session's premium status. Apart from getMinAge, which fills in 18, and setType,
 * which turns a list into a set, the accessors read and write the fields directly.
 */
package com.selvevan.grizzly.entity;

import config.ConstConfig;

import app.util.SessionManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.enums.BodyHairEnum;
import com.selvevan.grizzly.enums.BuildEnum;
import com.selvevan.grizzly.enums.EthnicityEnum;
import com.selvevan.grizzly.enums.HIVStatusEnum;
import com.selvevan.grizzly.enums.LookingForEnum;
import com.selvevan.grizzly.enums.SaferSexPracticesEnum;
import com.selvevan.grizzly.enums.SexualPositionEnum;
import com.selvevan.grizzly.enums.TypeEnum;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FilterSettingsEntity {

    /**
     * Boxed Integer so an absent bound stays null; getMinAge is the only getter that substitutes a
     * value.
     */
    @SerializedName("min_age")
    @Expose
    private Integer mMinAge;
    @SerializedName("max_age")
    @Expose
    private Integer mMaxAge;
    @SerializedName("height_min")
    @Expose
    private Integer mHeightMin;
    @SerializedName("height_max")
    @Expose
    private Integer mHeightMax;
    /**
     * Latitude and longitude are boxed too, so a filter without a location has both null.
     */
    @SerializedName("latitude")
    @Expose
    private Double mLatitude;
    @SerializedName("longitude")
    @Expose
    private Double mLongitude;
    @SerializedName("distance")
    @Expose
    private Integer mDistance;
    @SerializedName("weight_min")
    @Expose
    private Integer mWeightMin;
    @SerializedName("weight_max")
    @Expose
    private Integer mWeightMax;
    @SerializedName("location_name")
    @Expose
    private String mLocationName;
    /**
     * Primitive booleans like this one read as false when the key is absent or never set.
     */
    @SerializedName("preferred_age_range")
    @Expose
    private boolean mPreferredAgeRange;
    @SerializedName("stigma_free")
    @Expose
    private boolean mStigmaFree;
    /**
     * Enum lists are stored as the very list passed in, so later changes the caller makes to it
     * show through this filter.
     */
    @SerializedName("looking_for")
    @Expose
    private List<LookingForEnum> mLookingFor;
    @SerializedName("sexual_positions")
    @Expose
    private List<SexualPositionEnum> mSexualPositions;
    @SerializedName("hiv_status")
    @Expose
    private List<HIVStatusEnum> mHivStatus;
    @SerializedName("body_hair")
    @Expose
    private List<BodyHairEnum> mBodyHair;
    @SerializedName("build")
    @Expose
    private List<BuildEnum> mBuild;
    @SerializedName("ethnicity")
    @Expose
    private List<EthnicityEnum> mEthnicity;
    /**
     * Unlike the other multi-choice fields, type is a Set, which setType builds from a list.
     */
    @SerializedName("type")
    @Expose
    private Set<TypeEnum> mType;
    @SerializedName("dh_code")
    @Expose
    private boolean mDaddyhuntCode;
    @SerializedName("name")
    @Expose
    private String mName;
    /**
     * Read through getSaferSexPractices and written through setSaferSafePractices.
     */
    @SerializedName("safer_sex_practices")
    @Expose
    private List<SaferSexPracticesEnum> mSaferSafePractices;
    @SerializedName("active")
    @Expose
    private boolean mShowOnlyActive;
    @SerializedName("public_photos")
    @Expose
    private boolean mShowOnlyUsersWithPublicPhotos;
    @SerializedName("new_users")
    @Expose
    private boolean mShowOnlyNew;
    @SerializedName("top_users")
    @Expose
    private boolean mShowOnlyTop;

    /**
     * Leaves every boxed field null and every flag false; getMinAge still reports 18.
     */
    public FilterSettingsEntity() {

    }

    /**
     * Sets only the distance; the minimum age is left unset here and is reported as 18 by
     * getMinAge.
     */
    public FilterSettingsEntity(Integer distance) {
        mDistance = distance;
    }

    /**
     * Sets only the minimum age, so the stored field holds 18 and not just the getter's fallback.
     */
    public static FilterSettingsEntity defaults() {
        FilterSettingsEntity entity = new FilterSettingsEntity();
        entity.mMinAge = 18;
        return entity;
    }

    /**
     * Reads the premium flag from SessionManager's current session at call time. The chosen
     * distance is fixed when the filter is built and does not follow a later change in premium
     * status.
     */
    public static FilterSettingsEntity discover() {
        FilterSettingsEntity entity = new FilterSettingsEntity();
        entity.mMinAge = 18;
        if (SessionManager.getInstance().getSession().isPremium()) { // premium
            entity.mDistance = 97000;
        } else {
            entity.mDistance = ConstConfig.DISCOVER_DISTANCE_FREEMIUM;
        }
        return entity;
    }

    /**
     * Copies the list into a new HashSet, so duplicates collapse and order is lost: [A, A, B] is
     * stored as a two-element set of A and B. A null list leaves the field null rather than an
     * empty set.
     */
    public void setType(List<TypeEnum> type) {
        if (type ==null) {
            this.mType = null;
        } else {
            this.mType = new HashSet<>(type);
        }
    }

    public void setHivStatus(List<HIVStatusEnum> hivStatus) {
        mHivStatus = hivStatus;
    }

    public Integer getWeightMin() {
        return mWeightMin;
    }

    public void setWeightMin(Integer weightMin) {
        mWeightMin = weightMin;
    }

    public Integer getWeightMax() {
        return mWeightMax;
    }

    public void setWeightMax(Integer weightMax) {
        mWeightMax = weightMax;
    }

    /**
     * Falls back to 18 when the field is null. A filter from the no-arg or distance constructor,
     * or from JSON without "min_age", therefore reports 18.
     */
    public Integer getMinAge() {
        return mMinAge != null ? mMinAge : 18;
    }

    public void setMinAge(Integer minAge) {
        mMinAge = minAge;
    }

    public Integer getMaxAge() {
        return mMaxAge;
    }

    public void setMaxAge(Integer maxAge) {
        mMaxAge = maxAge;
    }

    public Integer getHeightMin() {
        return mHeightMin;
    }

    public void setHeightMin(Integer heightMin) {
        mHeightMin = heightMin;
    }

    public Integer getHeightMax() {
        return mHeightMax;
    }

    public void setHeightMax(Integer heightMax) {
        mHeightMax = heightMax;
    }

    public Double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(Double latitude) {
        mLatitude = latitude;
    }

    public Double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(Double longitude) {
        mLongitude = longitude;
    }

    public boolean getPreferredAgeRange() {
        return mPreferredAgeRange;
    }

    public void setPreferredAgeRange(boolean preferredAgeRange) {
        mPreferredAgeRange = preferredAgeRange;
    }

    public List<HIVStatusEnum> getHivStatus() {
        return mHivStatus;
    }

    public boolean getStigmaFree() {
        return mStigmaFree;
    }

    public void setStigmaFree(boolean stigmaFree) {
        mStigmaFree = stigmaFree;
    }

    public List<LookingForEnum> getLookingFor() {
        return mLookingFor;
    }

    public void setLookingFor(List<LookingForEnum> lookingFor) {
        mLookingFor = lookingFor;
    }

    public List<SexualPositionEnum> getSexualPositions() {
        return mSexualPositions;
    }

    public void setSexualPositions(List<SexualPositionEnum> sexualPositions) {
        mSexualPositions = sexualPositions;
    }

    public Integer getDistance() {
        return mDistance;
    }

    public void setDistance(Integer distance) {
        mDistance = distance;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public void setLocationName(String locationName) {
        mLocationName = locationName;
    }

    public List<BodyHairEnum> getBodyHair() {
        return mBodyHair;
    }

    public void setBodyHair(List<BodyHairEnum> bodyHair) {
        mBodyHair = bodyHair;
    }

    public List<BuildEnum> getBuild() {
        return mBuild;
    }

    public void setBuild(List<BuildEnum> build) {
        mBuild = build;
    }

    public List<EthnicityEnum> getEthnicity() {
        return mEthnicity;
    }

    public void setEthnicity(List<EthnicityEnum> ethnicity) {
        mEthnicity = ethnicity;
    }

    /**
     * Returns the stored set itself, or null if setType was given null or never called.
     */
    public Set<TypeEnum> getType() {
        return mType;
    }

    public boolean getDaddyhuntCode() {
        return mDaddyhuntCode;
    }

    public void setDaddyhuntCode(boolean daddyhuntCode) {
        mDaddyhuntCode = daddyhuntCode;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }


    public List<SaferSexPracticesEnum> getSaferSexPractices() {
        return mSaferSafePractices;
    }

    public void setSaferSafePractices(List<SaferSexPracticesEnum> saferSafePractices) {
        mSaferSafePractices = saferSafePractices;
    }

    public boolean isShowOnlyActive() {
        return mShowOnlyActive;
    }

    public void setShowOnlyActive(boolean showOnlyActive) {
        mShowOnlyActive = showOnlyActive;
    }

    public boolean isShowOnlyUsersWithPublicPhotos() {
        return mShowOnlyUsersWithPublicPhotos;
    }

    public void setShowOnlyUsersWithPublicPhotos(boolean showOnlyUsersWithPublicPhotos) {
        mShowOnlyUsersWithPublicPhotos = showOnlyUsersWithPublicPhotos;
    }

    public boolean isShowOnlyNew() {
        return mShowOnlyNew;
    }

    public void setShowOnlyNew(boolean showOnlyNew) {
        mShowOnlyNew = showOnlyNew;
    }

    public boolean isShowOnlyTop() {
        return mShowOnlyTop;
    }

    public void setShowOnlyTop(boolean showOnlyTop) {
        mShowOnlyTop = showOnlyTop;
    }


}
