/*
 * A mutable, data-binding-observable model of the signed-in user's own profile. It holds identity,
 * body, health, preference, photo, music and settings values behind getters and setters, and
 * derives display strings from them. A few setters normalise input: relationship status and body
 * hair are looked up from strings, looking-for strings are mapped to enum values, and sexual
 * positions have nulls dropped. The display getters turn sentinel values into null, run dates
 * through DateFormatter, and resolve enum titles through the application's string resources. The
 * premium-gated checks read the current session from SessionManager on each call, so a session
 * must exist when they run.
 */
package com.selvevan.grizzly.entity.myprofile;

import androidx.databinding.BaseObservable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import app.util.DateFormatter;
import app.util.HeightUnits;
import app.util.SessionManager;
import app.util.WeightUnits;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.entity.NamedFilterEntity;
import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity;
import com.selvevan.grizzly.entity.music.FavoriteArtistEntity;
import com.selvevan.grizzly.entity.music.FavoriteSongEntity;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.enums.BodyHairEnum;
import com.selvevan.grizzly.enums.BuildEnum;
import com.selvevan.grizzly.enums.EthnicityEnum;
import com.selvevan.grizzly.enums.HIVStatusEnum;
import com.selvevan.grizzly.enums.LookingForEnum;
import com.selvevan.grizzly.enums.ProfileFeaturingEnum;
import com.selvevan.grizzly.enums.ProfileVerificationEnum;
import com.selvevan.grizzly.enums.RelationshipStatusEnum;
import com.selvevan.grizzly.enums.SaferSexPracticesEnum;
import com.selvevan.grizzly.enums.SexualPositionEnum;
import com.selvevan.grizzly.enums.TestingPracticesEnum;
import com.selvevan.grizzly.enums.TypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/***
 * MyProfile entity
 */

@Keep
@SuppressWarnings({"ConstantConditions"})
public class MyProfile extends BaseObservable {

    private HIVStatusEnum mHIVStatus;
    // Boxed so that null can mean "no preference"; getDisplayPreferredAgeRange returns null when
    // the minimum is null, and writes an open-ended range when only the maximum is null.
    private Long mPreferredMinAge;
    private Long mPreferredMaxAge;
    private String mSexualHealthStrategy;
    private String mResidenceLabel;
    // Boxed like the latitude below, so an unset residence position stays null instead of reading
    // as 0.0.
    private Double mResidenceLongitude;
    private Double mResidenceLatitude;
    // Double.MIN_VALUE is the smallest positive double, not a negative one, and here it marks a
    // height that was never set. getDisplayHeight compares against it exactly and returns null for
    // it.
    private double mHeight = Double.MIN_VALUE;
    // Uses the same unset sentinel as mHeight, which getDisplayWeight checks before formatting.
    private double mWeight = Double.MIN_VALUE;
    private EthnicityEnum mEthnicity;
    private BuildEnum mBuild;
    private RelationshipStatusEnum mRelationshipStatus;
    private BodyHairEnum mBodyHair;
    private VerificationEntity mVerification;
    private SaferSexPracticesEnum mSaferSexPractices;
    private TestingPracticesEnum mTestingPractices;
    private List<String> mSavedPhrases;
    private String lastTested;
    private boolean mMetricUnits;
    private FeaturedEntity mFeatured;
    private MyProfileVerificationStatus userVerificationStatus;
    private ProfileVerificationEnum photoVerificationStatus;
    private RewardEntity mReward;

    public RelationshipStatusEnum getRelationshipStatus() {
        return mRelationshipStatus;
    }

    public VerificationEntity getVerification() {
        return mVerification;
    }

    public void setVerification(VerificationEntity mVerification) {
        this.mVerification = mVerification;
    }

    // Takes the raw server string and stores the enum found by RelationshipStatusEnum.get, so the
    // getter returns a typed value rather than the string.
    public void setRelationshipStatus(String relationshipStatus) {
        this.mRelationshipStatus = RelationshipStatusEnum.get(relationshipStatus);
    }

    public EthnicityEnum getEthnicity() {
        return mEthnicity;
    }

    public void setEthnicity(EthnicityEnum ethnicity) {
        this.mEthnicity = ethnicity;
    }

    public BuildEnum getBuild() {
        return mBuild;
    }

    public void setBuild(BuildEnum build) {
        this.mBuild = build;
    }

    public BodyHairEnum getBodyHair() {
        return mBodyHair;
    }

    // Like setRelationshipStatus, this stores whatever BodyHairEnum.get resolves for the given
    // string.
    public void setBodyHair(String bodyHair) {
        this.mBodyHair = BodyHairEnum.get(bodyHair);
    }

    // Writes mDaddyhuntCode, which is declared further down with the other flags and read back
    // through getDaddyhuntCode.
    public void setDaddyhuntCode(boolean daddyhunt_code) {
        this.mDaddyhuntCode = daddyhunt_code;
    }

    public double getHeight() {
        return mHeight;
    }

    public void setHeight(double height) {
        this.mHeight = height;
    }

    public double getWeight() {
        return mWeight;
    }

    public void setWeight(double weight) {
        this.mWeight = weight;
    }

    public List<String> getSavedPhrases() {
        return mSavedPhrases;
    }

    public void setSavedPhrases(List<String> savedPhrases) {
        this.mSavedPhrases = savedPhrases;
    }

    public boolean isMetricUnits() {
        return mMetricUnits;
    }

    public void setMetricUnits(boolean metricUnits) {
        this.mMetricUnits = metricUnits;
    }

    public FeaturedEntity getFeatured() {
        return mFeatured;
    }

    public void setFeatured(FeaturedEntity featured) {
        mFeatured = featured;
    }

    public MyProfileVerificationStatus getUserVerificationStatus() {
        return userVerificationStatus;
    }

    public void setUserVerificationStatus(MyProfileVerificationStatus userVerificationStatus) {
        this.userVerificationStatus = userVerificationStatus;
    }

    /***
     * @return verification status
     */
    public ProfileVerificationEnum getPhotoVerificationStatus() {
        return photoVerificationStatus;
    }

    /***
     * set verification status
     * @param photoVerificationStatus - status
     */
    public void setPhotoVerificationStatus(ProfileVerificationEnum photoVerificationStatus) {
        this.photoVerificationStatus = photoVerificationStatus;
    }

    // Starts at Long.MAX_VALUE and keeps that value until setId assigns a real id.
    private long mId = Long.MAX_VALUE;
    private String mEmail;
    private String mName;
    private String mBirthday;
    // Integer.MIN_VALUE widened to long, i.e. -2147483648, until setAge runs. getAge and
    // getDisplayAgeIfAllowed return it unchanged.
    private long mAge = Integer.MIN_VALUE;
    private String mAbout;
    private TypeEnum mType;
    private SocialEntity mSocial;
    private boolean mHideMyDistance;
    private boolean mHideMyAge;
    private boolean mPrivateMode;
    private boolean mInvisibleMode;
    private boolean mCouple;
    private ArrayList<PhotoEntity> mPhotos;
    private String mUsername;
    private long lastSeen;
    private PowerlikeEntity mPowerlike;
    private boolean hasSmartPhotos;
    private List<SexualPositionEnum> mSexualPositions;
    private List<FavoriteArtistEntity> mFavoriteArtists;
    private FavoriteSongEntity mFavoriteSong;

    public List<LookingForEnum> getLookingFor() {
        return mLookingFor;
    }

    // Builds a fresh list that keeps only the strings for which LookingForEnum.get returns
    // non-null, so ["a", "b"] with only "a" recognised yields a one-element list. A null or empty
    // argument leaves the previous list in place rather than clearing it.
    public void setLookingFor(List<String> lookingFor) {
        if (lookingFor != null && !lookingFor.isEmpty()) {
            mLookingFor = new ArrayList<>();
            for (String item : lookingFor) {
                if (LookingForEnum.get(item) != null) {
                    mLookingFor.add(LookingForEnum.get(item));
                }
            }
        }
    }

    // Stays null until setLookingFor receives a non-empty list. getLookingForTitle treats null and
    // empty alike.
    private List<LookingForEnum> mLookingFor;
    private boolean mInterestsEnabled;
    private ArrayList<InstagramPhotoEntity> mInstagramPhotos;
    private ArrayList<String> mInterests;
    private boolean mStigmaFree;
    private boolean mTestingRemind;
    private boolean mDaddyhuntCode;
    // Created eagerly so getNotificationSettings returns an object before any setter runs.
    // setNotificationSettings can still replace it with any value passed in.
    private NotificationSettingsEntity mNotificationSettings = new NotificationSettingsEntity();
    private List<NamedFilterEntity> mFilters;
    private ProfileFeaturingEnum mFeaturing;
    private boolean isShowGlobalGrids;

    public HIVStatusEnum getHIVStatus() {
        return mHIVStatus;
    }

    public void setHIVStatus(HIVStatusEnum hiv_status) {
        this.mHIVStatus = hiv_status;
    }

    public Long getPreferredMinAge() {
        return mPreferredMinAge;
    }

    public void setPreferredMinAge(Long preferred_min_age) {
        this.mPreferredMinAge = preferred_min_age;
    }

    public Long getPreferredMaxAge() {
        return mPreferredMaxAge;
    }

    public void setPreferredMaxAge(Long preferred_max_age) {
        this.mPreferredMaxAge = preferred_max_age;
    }

    public String getSexualHealthStrategy() {
        return mSexualHealthStrategy;
    }

    public void setSexualHealthStrategy(String sexual_health_strategy) {
        this.mSexualHealthStrategy = sexual_health_strategy;
    }

    public String getResidenceLabel() {
        return mResidenceLabel;
    }

    public void setResidenceLabel(String residence_label) {
        this.mResidenceLabel = residence_label;
    }

    public Double getResidenceLongitude() {
        return mResidenceLongitude;
    }

    public void setResidenceLongitude(Double residence_longitude) {
        this.mResidenceLongitude = residence_longitude;
    }

    public Double getResidenceLatitude() {
        return mResidenceLatitude;
    }

    public void setResidenceLatitude(Double residence_latitude) {
        this.mResidenceLatitude = residence_latitude;
    }

    public List<SexualPositionEnum> getSexualPositions() {
        // Never returns null. When unset it returns the shared immutable empty list; otherwise it
        // returns the internal list itself.
        return mSexualPositions == null ? Collections.emptyList() : mSexualPositions;
    }

    // Copies only the non-null elements into a new list, so [A, null, B] becomes [A, B]. Null or
    // empty input keeps the existing value instead of clearing it.
    public void setSexualPositions(List<SexualPositionEnum> sexualPosition) {
        if (sexualPosition != null && !sexualPosition.isEmpty()) {
            mSexualPositions = new ArrayList<>();
            for (SexualPositionEnum item : sexualPosition) {
                if (item != null) {
                    mSexualPositions.add(item);
                }
            }
        }
    }

    public boolean isInterestsEnabled() {
        return mInterestsEnabled;
    }

    public void setInterestsEnabled(boolean interestsEnabled) {
        mInterestsEnabled = interestsEnabled;
    }

    public ArrayList<InstagramPhotoEntity> getInstagramPhotos() {
        return mInstagramPhotos;
    }

    public void setInstagramPhotos(ArrayList<InstagramPhotoEntity> instagramPhotos) {
        mInstagramPhotos = instagramPhotos;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public List<FavoriteArtistEntity> getFavoriteArtists() {
        return mFavoriteArtists;
    }

    public void setFavoriteArtists(List<FavoriteArtistEntity> favoriteArtistList) {
        mFavoriteArtists = favoriteArtistList;
    }

    public FavoriteSongEntity getFavoriteSong() {
        return mFavoriteSong;
    }

    public void setFavoriteSong(FavoriteSongEntity favoriteSong) {
        mFavoriteSong = favoriteSong;
    }

    // Stops at the first photo that is not private. A null or empty photo list yields false.
    public boolean hasPublicPhoto() {
        if (mPhotos != null && !mPhotos.isEmpty()) {
            for (PhotoEntity photoEntity : mPhotos) {
                if (!photoEntity.isPrivate()) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    public long getAge() {
        return mAge;
    }

    public void setAge(long age) {
        mAge = age;
    }

    public String getAbout() {
        return mAbout;
    }

    public void setAbout(String about) {
        mAbout = about;
    }

    public TypeEnum getType() {
        return mType;
    }

    public void setType(TypeEnum type) {
        mType = type;
    }

    public SocialEntity getSocial() {
        return mSocial;
    }

    public void setSocial(SocialEntity social) {
        mSocial = social;
    }

    public boolean isHideMyDistance() {
        return mHideMyDistance;
    }

    // Returns the same raw flag as isHideMyDistance. Unlike isHideMyAgePremium, it does not
    // consult the session.
    public boolean isHideMyDistancePremium() {
        return mHideMyDistance;
    }

    public void setHideMyDistance(boolean hideMyDistance) {
        mHideMyDistance = hideMyDistance;
    }

    public boolean isHideMyAge() {
        return mHideMyAge;
    }

    public boolean isHideMyAgePremium() {
        // The stored preference only takes effect while the current session reports premium. A
        // non-premium user with the flag set still has the flag returned as true by isHideMyAge,
        // but false here.
        return mHideMyAge && SessionManager.getInstance().getSession().isPremium();
    }

    public void setHideMyAge(boolean hideMyAge) {
        mHideMyAge = hideMyAge;
    }

    public boolean isPrivateMode() {
        return mPrivateMode;
    }

    public void setPrivateMode(boolean privateMode) {
        mPrivateMode = privateMode;
    }

    public boolean isInvisibleModePremium() {
        // The stored flag is combined with the session's premium state on every call. isVisible is
        // defined as the negation of this result.
        return mInvisibleMode && SessionManager.getInstance().getSession().isPremium();
    }

    public boolean isInvisibleMode() {
        return mInvisibleMode;
    }

    public void setInvisibleMode(boolean mInvisibleMode) {
        this.mInvisibleMode = mInvisibleMode;
    }

    public boolean isCouple() {
        return mCouple;
    }

    public void setCouple(boolean couple) {
        mCouple = couple;
    }

    public String getUsername() {
        return mUsername;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setUsername(String username) {
        mUsername = username;
    }

    public boolean isHasSmartPhotos() {
        return hasSmartPhotos;
    }

    public void setHasSmartPhotos(boolean hasSmartPhotos) {
        this.hasSmartPhotos = hasSmartPhotos;
    }

    public boolean getStigmaFree() {
        return mStigmaFree;
    }

    public void setStigmaFree(boolean stigma_free) {
        this.mStigmaFree = stigma_free;
    }

    public boolean getTestingRemind() {
        return mTestingRemind;
    }

    public void setTestingRemind(boolean testing_remind) {
        this.mTestingRemind = testing_remind;
    }

    public boolean getDaddyhuntCode() {
        return mDaddyhuntCode;
    }

    public NotificationSettingsEntity getNotificationSettings() {
        return mNotificationSettings;
    }

    public void setNotificationSettings(NotificationSettingsEntity notificationSettings) {
        mNotificationSettings = notificationSettings;
    }

    // Joins display strings with ",\n". The loop covers every element but the last, then the last
    // is appended without a separator, so [A, B] gives "A,\nB". Null entries are skipped, but a
    // null last element leaves a trailing separator, as in [A, B, null] giving "A,\nB,\n". The
    // field is read directly, so an unset list gives "".
    public String getAsStringSexualPositions() {
        if (mSexualPositions == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < mSexualPositions.size() - 1; i++) {
            if (mSexualPositions.get(i) != null) {
                stringBuilder.append(mSexualPositions.get(i).getDisplayString());
                stringBuilder.append(",\n");
            }
        }
        if (!mSexualPositions.isEmpty() && mSexualPositions.get(mSexualPositions.size() - 1) != null) {
            stringBuilder.append(mSexualPositions.get(mSexualPositions.size() - 1).getDisplayString());
        }
        return stringBuilder.toString();
    }

    public List<NamedFilterEntity> getFilters() {
        return mFilters;
    }

    public void setFilters(List<NamedFilterEntity> filters) {
        mFilters = filters;
    }

    public ProfileFeaturingEnum getFeaturing() {
        return mFeaturing;
    }

    public void setFeaturing(ProfileFeaturingEnum featuring) {
        mFeaturing = featuring;
    }

    public SaferSexPracticesEnum getSaferSexPractices() {
        return mSaferSexPractices;
    }

    public void setSaferSexPractices(SaferSexPracticesEnum saferSexPractices) {
        mSaferSexPractices = saferSexPractices;
    }

    public TestingPracticesEnum getTestingPractices() {
        return mTestingPractices;
    }

    public void setTestingPractices(TestingPracticesEnum testingPractices) {
        mTestingPractices = testingPractices;
    }

    public boolean isShowGlobalGrids() {
        return isShowGlobalGrids;
    }

    // For a non-null list this is the opposite of hasPublicPhoto. It is true when the list is
    // null, empty, or all private, and false once any public photo is found. The return type is
    // the boxed Boolean.
    public Boolean isShowHelpUserPhoto() {
        if (mPhotos == null) {
            return true;
        }
        for (int i = 0; i < mPhotos.size(); i++) {
            if (!mPhotos.get(i).isPrivate()) {
                return false;
            }
        }
        return true;
    }

    public void setShowGlobalGrids(boolean showGlobalGrids) {
        isShowGlobalGrids = showGlobalGrids;
    }

    public ArrayList<PhotoEntity> getPhotosWithoutPrivate() {
        ArrayList<PhotoEntity> publicPhotos = new ArrayList<>();
        // mPhotos is iterated without a null check, so setPhotos must have supplied a list before
        // this is called. The result is a new list that shares the PhotoEntity instances.
        for (int i = 0; i < mPhotos.size(); i++) {
            if (!mPhotos.get(i).isPrivate()) {
                publicPhotos.add(mPhotos.get(i));
            }
        }
        return publicPhotos;
    }

    /***
     * square url of the first photo, or null when there is none or it is private
     *
     * @return url of the photo
     */
    public String getPhotoUrl() {
        // Only index 0 is examined; a public photo later in the list is not used as a fallback.
        if (getPhotos() != null && !getPhotos().isEmpty() && !getPhotos().get(0).isPrivate()) {
            return getPhotos().get(0).getSquare();
        } else {
            return null;
        }
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public ArrayList<PhotoEntity> getPhotos() {
        return mPhotos;
    }

    public void setPhotos(ArrayList<PhotoEntity> photos) {
        mPhotos = photos;
    }

    public PowerlikeEntity getPowerlike() {
        return mPowerlike;
    }

    public void setPowerlike(PowerlikeEntity powerlike) {
        mPowerlike = powerlike;
    }

    public String getDisplayName() {
        return getName();
    }

    public String getDisplayBirthday() {
        // The stored birthday string is parsed and then re-formatted as a UTC date. Both the
        // accepted input and the output pattern are decided by DateFormatter.
        return DateFormatter.formatUtcDate(DateFormatter.parseDate(getBirthday()));
    }

    public Date getDateBirthday() {
        return DateFormatter.parseDate(getBirthday());
    }

    public String getDisplayEmail() {
        return getEmail();
    }

    public String getDisplayAbout() {
        return getAbout();
    }

    public String getDisplayHeight() {
        // The cast to long drops any fraction before formatting, so 180.7 is passed as 180. The
        // unset sentinel maps to null.
        return getHeight() == Double.MIN_VALUE ? null : HeightUnits.formatHeight((long) getHeight());
    }

    public String getDisplayWeight() {
        // Truncates the same way as getDisplayHeight, so 82.9 is formatted as 82, and the unset
        // sentinel gives null.
        return getWeight() == Double.MIN_VALUE ? null : WeightUnits.formatWeight((long) getWeight());
    }

    public String getDisplaySaferSexPractices() {
        return mSaferSexPractices != null ? mSaferSexPractices.getDisplayString() : null;
    }

    public String getDisplayTestingPractices() {
        return mTestingPractices != null ? mTestingPractices.getDisplayString() : null;
    }

    // The title is looked up through the application singleton, so the text comes from the app's
    // current string resources rather than from the enum constant's name.
    public String getDisplayType() {
        TypeEnum type = getType();
        if (type == null) {
            return null;
        }
        return GrizzlyApplication.getInstance().getString(type.getTitleResId());
    }

    public String getLookingForTitle() {
        // Each item's resource title is appended followed by ", ", and the final two characters
        // are then cut, so two items give "A, B". A null or empty list gives null.
        if (getLookingFor() != null && !getLookingFor().isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (LookingForEnum item : getLookingFor()) {
                builder.append(GrizzlyApplication.getInstance().getString(item.getTitleResId())).append(", ");
            }
            builder.replace(builder.length() - 2, builder.length(), "");
            return builder.toString();
        }
        return null;
    }

    public String getSexualPositionsForTitle() {
        // getSexualPositions never returns null, so only the isEmpty test can send an unset list
        // to the null return. The join works like getLookingForTitle.
        if (getSexualPositions() != null && !getSexualPositions().isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (SexualPositionEnum item : getSexualPositions()) {
                builder.append(GrizzlyApplication.getInstance().getString(item.getTitleResId())).append(", ");
            }
            builder.replace(builder.length() - 2, builder.length(), "");
            return builder.toString();
        }
        return null;
    }

    public String getFavoriteArtistsTitle() {
        StringBuilder builder = new StringBuilder();
        // Unlike the two title methods above, an empty or null artist list gives "" rather than
        // null. The substring cuts the final ", ", so artists X and Y give "X, Y".
        if (getFavoriteArtists() != null && !getFavoriteArtists().isEmpty()) {
            for (int i = 0; i < getFavoriteArtists().size(); i++) {
                builder.append(getFavoriteArtists().get(i).getName());
                builder.append(", ");
            }
            return builder.substring(0, builder.length() - 2);
        } else {
            return "";
        }
    }

    public String getDisplayAgeIfAllowed() {
        // The leading ", " lets the result be appended directly after a name, so age 34 gives ",
        // 34". The result is empty only when the age is hidden and the session is premium.
        return isHideMyAgePremium() ? "" : ", " + getAge();
    }

    public String getDisplayPreferredAgeRange() {
        // A null minimum returns null whatever the maximum is. Otherwise the minimum is raised to
        // at least 18 and the maximum lowered to at most 70. So min 16 with max 80 gives "18-70",
        // and min 25 with no max gives "25+".
        Long min = mPreferredMinAge;
        if (min == null) {
            return null;
        }
        String minVal = String.valueOf(Math.max(min, 18));
        Long max = mPreferredMaxAge;
        String maxVal = max == null ? null : String.valueOf(Math.min(max, 70));
        return maxVal == null ? (minVal + "+") : (minVal + "-" + maxVal);
    }

    public void setLastTested(String lastTested) {
        this.lastTested = lastTested;
    }

    public String getDisplayLastTested() {
        // lastTested goes through the same parseDate step as the birthday, but it is rendered with
        // DateFormatter.formatLastTested instead of formatUtcDate.
        return DateFormatter.formatLastTested(DateFormatter.parseDate(getLastTested()));
    }

    public String getLastTested() {
        return lastTested;
    }

    public RewardEntity getReward() {
        return mReward;
    }

    public void setReward(RewardEntity reward) {
        this.mReward = reward;
    }

    public void setFacebookUsername(String facebook_username) {
        this.facebook_username = facebook_username;
    }


    public void setInstagram_username(String instagram_username) {
        this.instagram_username = instagram_username;
    }

    public String getFacebookUsername() {
        return facebook_username;
    }

    public String getInstagram_username() {
        return instagram_username;
    }


    // SerializedName fixes the JSON key whatever the field is called in Java. Expose matters only
    // to a Gson instance built to exclude fields that lack it.
    @Expose
    @SerializedName("facebook_username")
    private String facebook_username;

    // Mapped the same way as facebook_username, with its own fixed JSON key.
    @Expose
    @SerializedName("instagram_username")
    private String instagram_username;

    public ArrayList<String> getInterests() {
        return mInterests;
    }

    public void setInterests(ArrayList<String> mInterests) {
        this.mInterests = mInterests;
    }

    /** Other members see this profile unless invisible mode is in force (premium only). */
    public boolean isVisible() {
        return !isInvisibleModePremium();
    }

    /** Smart photos: the server orders (indexes) this user's photos itself. */
    public boolean isEnabled() {
        return hasSmartPhotos;
    }
}
