/*
 * Builds the JSON request body for a profile search filter from a FilterSettingsEntity, working
 * out location, distance and the premium-only criteria once, in the constructor. After that, the
 * getters and setters only read or overwrite single fields. The constructor checks the current
 * session's premium status from SessionManager twice. The first check decides whether the
 * settings' own coordinates replace the caller's fallback pair. The second decides whether the
 * premium criteria are copied or blanked. Several fields are boxed and hold null instead of false
 * or 0, and Gson by default leaves null fields out of the JSON, so those criteria are then absent
 * from the body.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import app.util.AppUtils;
import app.util.SessionManager;

import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.entity.FilterSettingsEntity;
import com.selvevan.grizzly.enums.BodyHairEnum;
import com.selvevan.grizzly.enums.BuildEnum;
import com.selvevan.grizzly.enums.EthnicityEnum;
import com.selvevan.grizzly.enums.HIVStatusEnum;
import com.selvevan.grizzly.enums.LookingForEnum;
import com.selvevan.grizzly.enums.SaferSexPracticesEnum;
import com.selvevan.grizzly.enums.SexualPositionEnum;
import com.selvevan.grizzly.enums.TypeEnum;

import java.util.List;
import java.util.Set;

public class FilterSEntity {

    /**
     * Primitive int, so min_age is always written; every other age value goes through the boxed
     * mMaxAge.
     */
    @Expose
    @SerializedName("min_age")
    private int mMinAge;

    @Expose
    @SerializedName("max_age")
    private Integer mMaxAge;

    /**
     * Null when the settings give no distance or one of 0 or less; getDistance reports that case
     * as 0.
     */
    @Expose
    @SerializedName("distance")
    private Integer mDistance;

    @Expose
    @SerializedName("latitude")
    private Double mLatitude;

    @Expose
    @SerializedName("longitude")
    private Double mLongitude;

    @Expose
    @SerializedName("location_name")
    private String mLocationName;

    /**
     * True only when the coordinates came from the settings rather than the fallback arguments;
     * see the constructor.
     */
    @Expose
    @SerializedName("custom_location")
    private boolean mCustomLocation;

    /**
     * Taken from AppUtils.getTimeZoneOffset() at construction time, not from the settings.
     */
    @Expose
    @SerializedName("gmt_offset")
    private int mGMTOffset;

    @SerializedName("safer_sex_practices")
    @Expose
    private final List<SaferSexPracticesEnum> mSaferSexPractices;

    @SerializedName("hiv_status")
    @Expose
    private final List<HIVStatusEnum> mHivStatus;

    /**
     * Holds true or null, never false, because the constructor maps false to null; its getter
     * turns null back into false.
     */
    @SerializedName("dh_code")
    @Expose
    private final Boolean mShowOnlyDaddyhuntCode;

    @SerializedName("stigma_free")
    @Expose
    private final Boolean mShowOnlyStigmaFree;

    @SerializedName("preferred_age_range")
    @Expose
    private final Boolean mPreferredAgeRange;

    @SerializedName("name")
    @Expose
    private final String mName;

    @Expose
    @SerializedName("looking_for")
    private List<LookingForEnum> mLookingFor;

    @Expose
    @SerializedName("type")
    private final Set<TypeEnum> mType;

    @Expose
    @SerializedName("active")
    private boolean mShowOnlyActive;

    @Expose
    @SerializedName("new_users")
    private boolean mShowOnlyNew;

    @Expose
    @SerializedName("top_users")
    private boolean mShowOnlyTop;

    /**
     * Weight and height bounds are boxed so a non-premium session can leave them null and keep
     * them out of the JSON.
     */
    @Expose
    @SerializedName("weight_min")
    private Integer mWeightMin;

    @Expose
    @SerializedName("weight_max")
    private Integer mWeightMax;

    @Expose
    @SerializedName("height_min")
    private Integer mHeightMin;

    @Expose
    @SerializedName("height_max")
    private Integer mHeightMax;

    @Expose
    @SerializedName("body_hair")
    private List<BodyHairEnum> mBodyHair;

    /**
     * Final, so each branch of the constructor's premium check must assign it exactly once, which
     * is why both branches set it.
     */
    @SerializedName("sexual_positions")
    @Expose
    private final List<SexualPositionEnum> mSexualPositions;

    @Expose
    @SerializedName("build")
    private List<BuildEnum> mBuild;

    @Expose
    @SerializedName("ethnicity")
    private List<EthnicityEnum> mEthnicity;

    @Expose
    @SerializedName("public_photos")
    private boolean mShowOnlyUsersWithPublicPhotos;

    /**
     * Requires SessionManager to hold a session, since isPremium is called on it directly.
     * fallbackLatitude and fallbackLongitude are used whenever the settings lack either coordinate
     * or the session is not premium.
     */
    public FilterSEntity(FilterSettingsEntity settingsEntity, double fallbackLatitude, double fallbackLongitude) {
        // Example: settings with latitude 40.7 and longitude null on a premium session fall back
        // to the passed pair, and custom_location is false.
        boolean isCustomLocation = settingsEntity.getLatitude() != null && settingsEntity.getLongitude() != null && SessionManager.getInstance().getSession().isPremium();

        double latitude;
        double longitude;
        if (isCustomLocation) {
            // Unboxing cannot throw here, since isCustomLocation is true only when both
            // coordinates were checked non-null.
            latitude = settingsEntity.getLatitude();
            longitude = settingsEntity.getLongitude();
        } else {
            latitude = fallbackLatitude;
            longitude = fallbackLongitude;
        }

        mMinAge = settingsEntity.getMinAge();
        mMaxAge = settingsEntity.getMaxAge();
        Integer distance = settingsEntity.getDistance();
        // Example: a distance of 0 or -5 becomes null and is left out; 25 stays 25.
        mDistance = distance == null || distance <= 0 ? null : distance;
        mLatitude = latitude;
        mLongitude = longitude;
        mLocationName = settingsEntity.getLocationName();
        mCustomLocation = isCustomLocation;
        mGMTOffset = AppUtils.getTimeZoneOffset();
        mSaferSexPractices = settingsEntity.getSaferSexPractices();
        mHivStatus = null;
        // Autoboxing stores Boolean.TRUE for true and null for false, so only an enabled flag
        // reaches the JSON; the same mapping is used for the next two flags.
        mShowOnlyDaddyhuntCode = settingsEntity.getDaddyhuntCode() ? true : null;
        mShowOnlyStigmaFree = settingsEntity.getStigmaFree() ? true : null;
        mPreferredAgeRange = settingsEntity.getPreferredAgeRange() ? true : null;
        mName = settingsEntity.getName();
        mLookingFor = settingsEntity.getLookingFor();
        mType = settingsEntity.getType();
        mShowOnlyActive = settingsEntity.isShowOnlyActive();

        // Second premium check. For a non-premium session, the new and top flags are forced false
        // and the weight, height, body hair, sexual position and build criteria are set to null,
        // whatever the settings hold.
        if (SessionManager.getInstance().getSession().isPremium()) {
            mShowOnlyNew = settingsEntity.isShowOnlyNew();
            mShowOnlyTop = settingsEntity.isShowOnlyTop();
            mWeightMin = settingsEntity.getWeightMin();
            mWeightMax = settingsEntity.getWeightMax();
            mHeightMin = settingsEntity.getHeightMin();
            mHeightMax = settingsEntity.getHeightMax();
            mBodyHair = settingsEntity.getBodyHair();
            mSexualPositions = settingsEntity.getSexualPositions();
            mBuild = settingsEntity.getBuild();
            mEthnicity = settingsEntity.getEthnicity();
            mShowOnlyUsersWithPublicPhotos = settingsEntity.isShowOnlyUsersWithPublicPhotos();
        } else {
            mShowOnlyNew = false;
            mShowOnlyTop = false;
            mWeightMin = null;
            mWeightMax = null;
            mHeightMin = null;
            mHeightMax = null;
            mBodyHair = null;
            mSexualPositions = null;
            mBuild = null;
            mShowOnlyUsersWithPublicPhotos = false;
        }
    }

    public List<BodyHairEnum> getBodyHair() {
        return mBodyHair;
    }

    public List<BuildEnum> getBuild() {
        return mBuild;
    }

    /**
     * Returns 0 when mDistance is null, which covers a missing or non-positive distance from the
     * constructor.
     */
    public int getDistance() {
        return mDistance != null ? mDistance : 0;
    }

    public List<EthnicityEnum> getEthnicity() {
        return mEthnicity;
    }

    public int getGMTOffset() {
        return mGMTOffset;
    }

    public Integer getHeightMax() {
        return mHeightMax;
    }

    public Integer getHeightMin() {
        return mHeightMin;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public List<LookingForEnum> getLookingForKeys() {
        return mLookingFor;
    }

    public int getMaxAge() {
        return mMaxAge;
    }

    public int getMinAge() {
        return mMinAge;
    }

    public Integer getWeightMax() {
        return mWeightMax;
    }

    public Integer getWeightMin() {
        return mWeightMin;
    }

    public boolean isCustomLocation() {
        return mCustomLocation;
    }

    public boolean isShowOnlyActive() {
        return mShowOnlyActive;
    }

    /**
     * Boolean.TRUE.equals reads the null stored for an unset flag as false.
     */
    public boolean isShowOnlyDaddyhuntCode() {
        return Boolean.TRUE.equals(mShowOnlyDaddyhuntCode);
    }

    public boolean isShowOnlyNew() {
        return mShowOnlyNew;
    }

    public boolean isShowOnlyStigmaFree() {
        return Boolean.TRUE.equals(mShowOnlyStigmaFree);
    }

    public boolean isShowOnlyTop() {
        return mShowOnlyTop;
    }

    public boolean ismShowOnlyUsersWithPublicPhotos() {
        return mShowOnlyUsersWithPublicPhotos;
    }

    public void setBodyHair(List<BodyHairEnum> bodyHair) {
        mBodyHair = bodyHair;
    }

    public void setBuild(List<BuildEnum> build) {
        mBuild = build;
    }

    public void setCustomLocation(boolean customLocation) {
        mCustomLocation = customLocation;
    }

    /**
     * Stores the value as given, so unlike the constructor, a 0 or negative distance set here is
     * kept and sent.
     */
    public void setDistance(int distance) {
        mDistance = distance;
    }

    public void setEthnicity(List<EthnicityEnum> ethnicity) {
        mEthnicity = ethnicity;
    }

    public void setGMTOffset(int GMTOffset) {
        mGMTOffset = GMTOffset;
    }

    public void setHeightMax(Integer heightMax) {
        mHeightMax = heightMax;
    }

    public void setHeightMin(Integer heightMin) {
        mHeightMin = heightMin;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLocationName(String locationName) {
        mLocationName = locationName;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public void setLookingForKeys(List<LookingForEnum> lookingForKeys) {
        mLookingFor = lookingForKeys;
    }

    public void setMaxAge(int maxAge) {
        mMaxAge = maxAge;
    }

    public void setMinAge(int minAge) {
        mMinAge = minAge;
    }

    public void setShowOnlyActive(boolean showOnlyActive) {
        mShowOnlyActive = showOnlyActive;
    }

    public void setShowOnlyNew(boolean showOnlyNew) {
        mShowOnlyNew = showOnlyNew;
    }

    public void setShowOnlyTop(boolean showOnlyTop) {
        mShowOnlyTop = showOnlyTop;
    }

    public void setWeightMax(Integer weightMax) {
        mWeightMax = weightMax;
    }

    public void setWeightMin(Integer weightMin) {
        mWeightMin = weightMin;
    }

    public void setmShowOnlyUsersWithPublicPhotos(boolean mShowOnlyUsersWithPublicPhotos) {
        this.mShowOnlyUsersWithPublicPhotos = mShowOnlyUsersWithPublicPhotos;
    }

    /**
     * Boxed overload. A call with a primitive double resolves to the setLatitude(double) version
     * above, and a Double argument resolves here.
     */
    public void setLatitude(Double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(Double longitude) {
        mLongitude = longitude;
    }

    public void setMaxAge(Integer maxAge) {
        mMaxAge = maxAge;
    }
}
