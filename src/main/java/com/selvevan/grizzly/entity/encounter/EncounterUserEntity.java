/*
 * Holds another user's profile for encounter and discovery screens. Gson fills it from JSON, where
 * @SerializedName gives each key and @Expose opts the field in. The Parceler wrapper fills it
 * through the setters and reads it back through the getters. Two further constructors build the
 * same shape from the viewer's own MyProfile and from a FirebaseUser. Display getters turn raw
 * fields into UI text through resources from the application context, and they treat
 * Double.MIN_VALUE in weight, height and distance as "not set", returning null instead of a
 * formatted value.
 */
package com.selvevan.grizzly.entity.encounter;

import app.util.DateFormatter;
import app.util.DistanceFormatter;
import app.util.HeightUnits;
import app.util.WeightUnits;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.AccountBehaviorType;
import com.selvevan.grizzly.entity.firebase.FirebaseUser;
import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity;
import com.selvevan.grizzly.entity.music.FavoriteArtistEntity;
import com.selvevan.grizzly.entity.music.FavoriteSongEntity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.enums.BodyHairEnum;
import com.selvevan.grizzly.enums.BuildEnum;
import com.selvevan.grizzly.enums.EthnicityEnum;
import com.selvevan.grizzly.enums.HIVStatusEnum;
import com.selvevan.grizzly.enums.LookingForEnum;
import com.selvevan.grizzly.enums.MyProfileVerificationStatusType;
import com.selvevan.grizzly.enums.RelationshipStatusEnum;
import com.selvevan.grizzly.enums.SaferSexPracticesEnum;
import com.selvevan.grizzly.enums.SexualPositionEnum;
import com.selvevan.grizzly.enums.TestingPracticesEnum;
import com.selvevan.grizzly.enums.TypeEnum;
import com.selvevan.grizzly.enums.UserVerificationStatusType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.parceler.Parcel;

/**
 * Keep the public no-argument constructor: the parcel reader creates an empty instance with it and
 * then fills it through the setters.
 */
@Parcel
public class EncounterUserEntity {

    /**
     * Boxed so an absent age stays null; the MyProfile constructor also leaves it null when the
     * profile hides its age.
     */
    @Expose
    @SerializedName("age")
    protected Long mAge;

    @Expose
    @SerializedName("build")
    protected BuildEnum mBuild;

    @Expose
    @SerializedName("about")
    protected String mAbout;

    @Expose
    @SerializedName("relationship_status")
    protected RelationshipStatusEnum mRelationshipStatus;

    @Expose
    @SerializedName("ethnicity")
    protected EthnicityEnum mEthnicity;

    @Expose
    @SerializedName("instagram_photos")
    protected ArrayList<InstagramPhotoEntity> mInstagramPhotos;

    @Expose
    @SerializedName("name")
    protected String mDisplayName;

    /**
     * Double.MIN_VALUE when unknown; getDisplayDistance and getDisplayDistanceWithAway return null
     * in that case.
     */
    @Expose
    @SerializedName("distance")
    protected double mDistance;

    @Expose
    @SerializedName("type")
    protected TypeEnum mType;

    /**
     * Long.MAX_VALUE until a real id is set by JSON, a parcel or one of the constructors.
     */
    @Expose
    @SerializedName("id")
    protected long mId;

    @Expose
    @SerializedName("sexual_positions")
    protected List<SexualPositionEnum> mSexualPositions;

    @Expose
    @SerializedName("favorite_artists")
    protected List<FavoriteArtistEntity> mFavoriteArtists;

    @Expose
    @SerializedName("favorite_song")
    protected FavoriteSongEntity mFavoriteSong;

    @Expose
    @SerializedName("looking_for")
    protected List<LookingForEnum> mLookingFor;

    @Expose
    @SerializedName("online")
    protected boolean mOnline;

    @Expose
    @SerializedName("username")
    protected String mUsername;

    @Expose
    @SerializedName("weight")
    protected double mWeight;

    @Expose
    @SerializedName("height")
    protected double mHeight;

    @Expose
    @SerializedName("body_hair")
    protected BodyHairEnum mBodyHair;

    @Expose
    @SerializedName("new_user")
    protected boolean mNewUser;

    @Expose
    @SerializedName("top_user")
    protected boolean mTopUser;

    @Expose
    @SerializedName("verification")
    protected EncounterVerificationEntity mVerification;

    @Expose
    @SerializedName("photo_verification_status2")
    protected UserVerificationStatusType mVerificationV2;

    /**
     * Date text that getDisplayLastSeenOnline parses to build the last-seen phrase.
     */
    @Expose
    @SerializedName("seen")
    protected String mSeen;

    @Expose
    @SerializedName("stigma_free")
    protected boolean mStigmaFree;

    @Expose
    @SerializedName("relation")
    protected EncounterRelationEntity mRelation;

    @Expose
    @SerializedName("safer_sex_practices")
    protected SaferSexPracticesEnum mSaferSexPractices;

    @Expose
    @SerializedName("hiv_status")
    protected HIVStatusEnum mHIVStatus;

    /**
     * Boxed so a missing position stays null rather than 0; the parcel keeps that distinction with
     * its -1 marker.
     */
    @Expose
    @SerializedName("grid_position")
    protected Integer mGridPosition;

    @Expose
    @SerializedName("photos")
    protected ArrayList<PhotoEntity> mPhotos;

    /**
     * The bounds are stored as received; the 18 and 70 limits apply only when
     * getDisplayPreferredAgeRange renders them.
     */
    @Expose
    @SerializedName("preferred_min_age")
    protected Long mPreferredMinAge;

    @Expose
    @SerializedName("preferred_max_age")
    protected Long mPreferredMaxAge;

    @Expose
    @SerializedName("show_like_indicator")
    protected boolean mShowLikeIndicator;

    @Expose
    @SerializedName("note")
    protected String mNote;

    @Expose
    @SerializedName("social")
    protected EncounterSocialEntity mSocial;

    @Expose
    @SerializedName("behavior")
    protected AccountBehaviorType mBehavior;

    @Expose
    @SerializedName("dh_code")
    protected boolean mDaddyhuntCode;

    /**
     * Boxed so a missing key stays null. Only an explicit true, for a user who is not online,
     * switches the last-seen text to the invisible-mode string.
     */
    @Expose
    @SerializedName("invisible_mode")
    private Boolean invisibleMode;

    @Expose
    @SerializedName("")
    protected boolean mIsAdmin;

    @Expose
    @SerializedName("last_tested")
    protected String mLastTested;

    @Expose
    @SerializedName("testing_practices")
    protected TestingPracticesEnum mTestingPractices;

    @Expose
    @SerializedName("sexual_health_strategy")
    protected String mSexualHealthStrategy;

    @Expose
    @SerializedName("couple")
    protected boolean mCouple;

    @Expose
    @SerializedName("disliked")
    protected boolean mDisliked;

    /**
     * Read only by getRank, which formats it for display.
     */
    @Expose
    @SerializedName("rank")
    private Double rank;

    @Expose
    @SerializedName("stats")
    private DiscoverStats stats;

    @Expose
    @SerializedName("album_unblocked_date")
    protected String privateAccessGrantedDate;

    @Expose
    @SerializedName("custom_location")
    protected boolean mCustomLocation;

    @Expose
    @SerializedName("facebook_username")
    private String facebookUsername;

    @Expose
    @SerializedName("favorite")
    protected boolean mFavorite;

    @Expose
    @SerializedName("interests")
    protected EncounterInterestsEntity mInterests;

    @Expose
    @SerializedName("instagram_username")
    private String instagram_username;

    @Expose
    @SerializedName("residence_label")
    protected String mResidenceLabel;

    /**
     * Marks id, weight, height and distance as unset. Double.MIN_VALUE is the smallest positive
     * double, not a negative number, so a real value of exactly 0.0 still counts as set and is
     * formatted.
     */
    public EncounterUserEntity() {
        mId = Long.MAX_VALUE;
        mWeight = Double.MIN_VALUE;
        mHeight = Double.MIN_VALUE;
        mDistance = Double.MIN_VALUE;
    }

    /**
     * Builds an encounter card from the signed-in user's own profile; the private constructor
     * decides what is copied.
     */
    public static EncounterUserEntity from(MyProfile myProfile) {
        return new EncounterUserEntity(myProfile);
    }

    public String getAbout() {
        return mAbout;
    }

    public Long getAge() {
        return mAge;
    }

    /**
     * Joins display strings with a comma and line break between entries and nothing after the
     * last, so [A, B, C] yields "A,\nB,\nC". The loop stops one short so the final entry can be
     * appended without a separator. Null entries add no text, and a null list gives an empty
     * string.
     */
    public String getAsStringSexualPositions() {
        if (mSexualPositions == null) return "";
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < mSexualPositions.size() - 1; i++) {
            if (mSexualPositions.get(i) != null) {
                sb.append(mSexualPositions.get(i).getDisplayString());
                sb.append(",\n");
            }
        }
        if (!mSexualPositions.isEmpty()) {
            if (mSexualPositions.get(mSexualPositions.size() - 1) != null) {
                sb.append(mSexualPositions.get(mSexualPositions.size() - 1).getDisplayString());
            }
        }
        return sb.toString();
    }


    public BodyHairEnum getBodyHair() {
        return mBodyHair;
    }

    public BuildEnum getBuild() {
        return mBuild;
    }

    public boolean getDaddyhuntCode() { return mDaddyhuntCode; }

    /**
     * Returns null for the unset marker so callers can hide the distance instead of formatting a
     * meaningless minimum.
     */
    public String getDisplayDistance() {
        if (mDistance == Double.MIN_VALUE) {
            return null;
        } else {
            return DistanceFormatter.formatDistance(getDistance());
        }
    }

    /**
     * Appends the localized "away" word after a space to the same formatted distance.
     */
    public String getDisplayDistanceWithAway() {
        if (mDistance == Double.MIN_VALUE) {
            return null;
        } else {
            return DistanceFormatter.formatDistance(getDistance()) + " " +
                    GrizzlyApplication.getAppContext().getString(R.string.away);
        }
    }

    /**
     * The cast to long truncates before formatting, so a height of 180.9 is passed as 180.
     */
    public String getDisplayHeight() {
        return getHeight() == Double.MIN_VALUE ? null : HeightUnits.formatHeight((long) getHeight());
    }

    /**
     * Takes the first rule that applies: the online string, then the invisible-mode string when
     * invisibleMode is explicitly true, then null when the seen text is missing or does not parse,
     * and finally a relative phrase.
     */
    public String getDisplayLastSeenOnline() {
        if (isOnline()) {
            return GrizzlyApplication.getAppContext().getResources().getString(R.string.online);
        } else if (invisibleMode != null && invisibleMode) {
            return GrizzlyApplication.getAppContext().getString(R.string.online_invisible_mode);
        }
        Date dateSeen = null;
        if (getSeen() != null) dateSeen = DateFormatter.parseDate(getSeen());
        // if no date, return null
        if (dateSeen == null) {
            return null;
        }

        // get the time in seconds since the dateSeen
        long ageSec = Math.abs(new Date().getTime() - dateSeen.getTime()) / 1000;

        // Units are checked from largest to smallest and each count is rounded down. 90,000
        // seconds passes 86,400 but not 604,800, so it reports 1 day; 1,814,400 seconds reports 3
        // weeks. Because of Math.abs, a seen time in the future is measured the same way. Under 60
        // seconds, a fixed string with no count is used.
        if (ageSec >= 60 * 60 * 24 * 7) { // 1 week // Weeks
            int ageQtyWeeks = (int) (ageSec / 60 / 60 / 24 / 7);
            return GrizzlyApplication.getAppContext().getResources().
                    getQuantityString(R.plurals.last_seen_week, ageQtyWeeks, ageQtyWeeks);
        } else if (ageSec >= 60 * 60 * 24) { // 1 day
            int ageQtyDays = (int) (ageSec / 60 / 60 / 24); // Days
            return GrizzlyApplication.getAppContext().getResources().
                    getQuantityString(R.plurals.last_seen_day, ageQtyDays, ageQtyDays);
        } else if (ageSec >= 60 * 60) { // 1 hour // Hours
            int ageQtyHours = (int) (ageSec / 60 / 60);
            return GrizzlyApplication.getAppContext().getResources().
                    getQuantityString(R.plurals.last_seen_hours, ageQtyHours, ageQtyHours);
        } else if (ageSec >= 60) { // 1 minute // Minutes
            int ageQtyMinutes = (int) (ageSec / 60);
            return GrizzlyApplication.getAppContext().getResources().
                    getQuantityString(R.plurals.last_seen_minute, ageQtyMinutes, ageQtyMinutes);
        } else { // Seconds
            return GrizzlyApplication.getAppContext().getResources().getString(R.string.last_seen_second_ago);
        }
    }

    public String getDisplayLastTested() {
        // The label and date are joined with a space; what a missing or unparseable date turns
        // into is left to DateFormatter.
        Date lastTestedDate = DateFormatter.parseDate(getLastTested());
        return GrizzlyApplication.getAppContext().getString(R.string.last_tested) + " "
                + DateFormatter.formatDate(lastTestedDate);
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    /**
     * Returns the seeking age range as a string.
     * example 18+
     * example 18-40
     *
     * @return null if no seeking age is specified.
     */
    public String getDisplayPreferredAgeRange() {
        // A missing minimum gives null even when a maximum is set. Each clamp is one-sided: a
        // minimum above 70 is kept. Example: min 16 and max 85 render as the seeking text followed
        // by 18-70, and min 25 with no max renders as 25+.
        if (mPreferredMinAge == null) {
            return null;
        } else {
            // The min is at least 18
            String min = String.valueOf(Math.max(mPreferredMinAge, 18L));
            // And the max is at most 70

            String max = null;
            if (mPreferredMaxAge != null) max = String.valueOf(Math.min(mPreferredMaxAge, 70L));

            if (max == null) {
                return GrizzlyApplication.getAppContext().getString(R.string.discover_seeking) + " "
                        + min + "+";
            } else {
                return GrizzlyApplication.getAppContext().getString(R.string.discover_seeking) + " "
                        + min + "-" + max;
            }
        }
    }

    public String getDisplayType() {
        TypeEnum type = getType();
        if (type == null) {
            return null;
        } else {
            // Looks up the type's title resource; a null type gives null rather than text.
            return GrizzlyApplication.getAppContext().getString(type.getTitleResId());
        }
    }

    public String getDisplayWeight() {
        // Truncated to a whole number like height before WeightUnits formats it, so 80.7 is passed
        // as 80.
        return getWeight() == Double.MIN_VALUE ? null : WeightUnits.formatWeight((long) getWeight());
    }

    public double getDistance() {
        return mDistance;
    }

    /**
     * Returns the type's drawable resource id, or null when no type is set so callers can skip the
     * icon.
     */
    public Integer getDrawableUserType() {
        TypeEnum type = getType();
        if (type == null) {
            return null;
        } else {
            return type.getDrawableResId();
        }
    }

    public EthnicityEnum getEthnicity() {
        return mEthnicity;
    }

    public String getFacebookUsername() {
        return facebookUsername;
    }

    public List<FavoriteArtistEntity> getFavoriteArtists() {
        return mFavoriteArtists;
    }

    public FavoriteSongEntity getFavoriteSong() {
        return mFavoriteSong;
    }

    public Integer getGridPosition() {
        return mGridPosition;
    }

    public HIVStatusEnum getHIVStatus() {
        return mHIVStatus;
    }

    public double getHeight() {
        return mHeight;
    }

    public long getId() {
        return mId;
    }

    public ArrayList<InstagramPhotoEntity> getInstagramPhotos() {
        return mInstagramPhotos;
    }

    public String getInstagram_username() {
        return instagram_username;
    }

    public EncounterInterestsEntity getInterests() {
        return mInterests;
    }

    public String getLastTested() {
        return mLastTested;
    }

    /**
     * Removes null entries from the stored list itself and returns that same list, not a copy. It
     * walks from the end so each removal does not shift indices still to be visited. Every call
     * therefore mutates mLookingFor; a null field stays null.
     */
    public List<LookingForEnum> getLookingFor() {
        if (mLookingFor != null) {
            for (int i = mLookingFor.size() - 1; i >= 0; i--) {
                if (mLookingFor.get(i) == null) {
                    mLookingFor.remove(i);
                }
            }
        }
        return mLookingFor;
    }

    /**
     * Returns null, never an empty list, when there is nothing to show. Otherwise it gives one
     * localized title per value in stored order.
     */
    public List<String> getLookingForTitle() {
        if (getLookingFor() == null || getLookingFor().isEmpty()) return null;
        List<String> lookingForTitles = new ArrayList<>();
        for (LookingForEnum lookingFor : getLookingFor()) {
            lookingForTitles.add(GrizzlyApplication.getAppContext()
                    .getString(lookingFor.getTitleResId()));
        }
        return lookingForTitles;
    }

    public String getNote() {
        return mNote;
    }

    public ArrayList<PhotoEntity> getPhotos() {
        return mPhotos;
    }

    /**
     * Gets the preferredAgeRange and lookingFor in string as a list.
     */
    public List<String> getPreferredAgeRangeAndLookingFor() {
        // Always returns a list, possibly empty, with looking-for titles first and the age range
        // as the last item when a minimum age is set.
        List<String> lookingForList = new ArrayList<>();

        List<String> lookingForTitles = getLookingForTitle();

        if (lookingForTitles != null) {
            lookingForList.addAll(lookingForTitles);
        }

        String preferredAgeRange = getDisplayPreferredAgeRange();

        if (preferredAgeRange != null) {
            lookingForList.add(preferredAgeRange);
        }

        return lookingForList;
    }

    public Long getPreferredMaxAge() {
        return mPreferredMaxAge;
    }

    public Long getPreferredMinAge() {
        return mPreferredMinAge;
    }

    public String getPrivateAccessGrantedDate() {
        return privateAccessGrantedDate;
    }

    /**
     * Returns an empty string instead of null when the age is absent or was hidden, so it can be
     * placed directly into text.
     */
    public String getProfileAge() {
        if (mAge == null) return "";
        else return Long.toString(mAge);
    }

    /**
     * Picks the first photo whose isPrivate is false and returns its square variant; returns null
     * when there are no photos or all of them are private.
     */
    public String getProfilePhotoUrl() {
        if (mPhotos != null && !mPhotos.isEmpty()) {
            for (int i = 0; i < mPhotos.size(); i++) {
                if (!mPhotos.get(i).isPrivate()){
                    return mPhotos.get(i).getSquare();
                }
            }
        }
        return null;
    }

    public String getRank() {
        // String.format uses the default locale, so 3.14159 shows as DH: 3.14 or with a comma
        // separator in some locales. A missing rank shows DH: null.
        if (rank != null) {
            return "DH: " + String.format("%1.2f", rank);
        } else {
            return "DH: null";
        }
    }

    public EncounterRelationEntity getRelation() {
        return mRelation;
    }

    public RelationshipStatusEnum getRelationshipStatus() {
        return mRelationshipStatus;
    }

    public SaferSexPracticesEnum getSaferSexPractices() {
        return mSaferSexPractices;
    }

    public String getSeen() {
        return mSeen;
    }

    public String getSexualHealthStrategy() {
        return mSexualHealthStrategy;
    }

    /**
     * Never returns null: a missing list gives an immutable empty list, otherwise a new list with
     * nulls filtered out, so changing the result does not touch the field.
     */
    public List<SexualPositionEnum> getSexualPositions() {
        if (mSexualPositions == null) {
            return Collections.emptyList();
        }
        return mSexualPositions.stream().filter(Objects::nonNull).collect(Collectors.toList());
    }

    /**
     * Returns null when no non-null positions remain. Each title is followed by ", " and the last
     * two characters are then cut, so [A, B] becomes "A, B, " and then "A, B".
     */
    public String getSexualPositionsForTitle() {
        if (getSexualPositions() == null || getSexualPositions().isEmpty()) return null;
        StringBuilder sexualPositionTitles = new StringBuilder();

        for (SexualPositionEnum sexualPosition : getSexualPositions()) {
            sexualPositionTitles.append(GrizzlyApplication.getAppContext()
                    .getString(sexualPosition.getTitleResId()));
            sexualPositionTitles.append(", ");
        }
        sexualPositionTitles = sexualPositionTitles.replace(sexualPositionTitles.length() - 2,
                sexualPositionTitles.length(), "");

        return sexualPositionTitles.toString();
    }

    public String getShareTitle() {
        // Uses the localized context rather than the application context, with the display name as
        // the format argument.
        return GrizzlyApplication.getLocalizedContext().getString(R.string.share_profile, this.mDisplayName);
    }

    public EncounterSocialEntity getSocial() {
        return mSocial;
    }

    public DiscoverStats getStats() {
        return stats;
    }

    public boolean getStigmaFree() {
        return mStigmaFree;
    }

    public TestingPracticesEnum getTestingPractices() {
        return mTestingPractices;
    }

    public String getTitle() {
        return getDisplayName() + ", " + getAge();
    }

    public TypeEnum getType() {
        return mType;
    }

    public String getUsername() {
        return mUsername;
    }

    public EncounterVerificationEntity getVerification() {
        return mVerification;
    }

    public double getWeight() {
        return mWeight;
    }

    public String getWhereILive() {
        return mResidenceLabel;
    }

    public AccountBehaviorType getmBehavior() {
        return mBehavior;
    }

    /**
     * Reports NONE instead of null, and the parcel writer stores whatever this returns.
     */
    public UserVerificationStatusType getmVerificationV2() {
        if (mVerificationV2 == null) return UserVerificationStatusType.NONE;
        else return mVerificationV2;
    }

    public boolean isAdmin() {
        return mIsAdmin;
    }

    public boolean isCouple() {
        return mCouple;
    }

    public boolean isCustomLocation() {
        return mCustomLocation;
    }

    public boolean isDisliked() {
        return mDisliked;
    }

    public boolean isFavorite() {
        return mFavorite;
    }

    /**
     * Boxed, so callers must handle null as well as true and false.
     */
    public Boolean isInvisibleMode() {
        return invisibleMode;
    }

    public boolean isNewUser() {
        return mNewUser;
    }

    public boolean isOnline() {
        return mOnline;
    }

    public boolean isShowLikeIndicator() {
        return mShowLikeIndicator;
    }

    public boolean isTopUser() {
        return mTopUser;
    }

    //Setters
    public void setAbout(String mAbout) {
        this.mAbout = mAbout;
    }

    public void setAdmin(boolean mIsAdmin) {
        this.mIsAdmin = mIsAdmin;
    }

    public void setAge(Long mAge) {
        this.mAge = mAge;
    }

    public void setBodyHair(BodyHairEnum mBodyHair) {
        this.mBodyHair = mBodyHair;
    }

    public void setBuild(BuildEnum mBuild) {
        this.mBuild = mBuild;
    }

    public void setCouple(boolean mCouple) {
        this.mCouple = mCouple;
    }

    public void setCustomLocation(boolean mCustomLocation) {
        this.mCustomLocation = mCustomLocation;
    }

    public void setDaddyhuntCode(boolean daddyhuntCode) {
        this.mDaddyhuntCode = daddyhuntCode;
    }

    public void setDisliked(boolean mDisliked) {
        this.mDisliked = mDisliked;
    }

    public void setDisplayName(String mDisplayName) {
        this.mDisplayName = mDisplayName;
    }

    public void setDistance(double mDistance) {
        this.mDistance = mDistance;
    }

    public void setEthnicity(EthnicityEnum mEthnicity) {
        this.mEthnicity = mEthnicity;
    }

    public void setFacebookUsername(String facebookUsername) {
        this.facebookUsername = facebookUsername;
    }

    public void setFavorite(boolean mFavorite) {
        this.mFavorite = mFavorite;
    }

    public void setFavoriteArtists(List<FavoriteArtistEntity> mFavoriteArtists) {
        this.mFavoriteArtists = mFavoriteArtists;
    }

    public void setFavoriteSong(FavoriteSongEntity mFavoriteSong) {
        this.mFavoriteSong = mFavoriteSong;
    }

    public void setGridPosition(Integer mGridPosition) {
        this.mGridPosition = mGridPosition;
    }

    public void setHIVStatus(HIVStatusEnum HIVStatus) {
        this.mHIVStatus = HIVStatus;
    }

    public void setHeight(double mHeight) {
        this.mHeight = mHeight;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public void setInstagramPhotos(ArrayList<InstagramPhotoEntity> mInstagramPhotos) {
        this.mInstagramPhotos = mInstagramPhotos;
    }

    public void setInstagram_username(String instagram_username) {
        this.instagram_username = instagram_username;
    }

    public void setInterests(EncounterInterestsEntity interests) {
        this.mInterests = interests;
    }

    public void setLastTested(String mLastTested) {
        this.mLastTested = mLastTested;
    }

    public void setLookingFor(List<LookingForEnum> mLookingFor) {
        this.mLookingFor = mLookingFor;
    }

    public void setNewUser(boolean mNewUser) {
        this.mNewUser = mNewUser;
    }

    public void setNote(String mNote) {
        this.mNote = mNote;
    }

    public void setOnline(boolean mOnline) {
        this.mOnline = mOnline;
    }

    public void setPhotos(ArrayList<PhotoEntity> mPhotos) {
        this.mPhotos = mPhotos;
    }

    public void setPreferredMaxAge(Long mPreferredMaxAge) {
        this.mPreferredMaxAge = mPreferredMaxAge;
    }

    public void setPreferredMinAge(Long mPreferredMinAge) {
        this.mPreferredMinAge = mPreferredMinAge;
    }

    public void setPrivateAccessGrantedDate(String privateAccessGrantedDate) {
        this.privateAccessGrantedDate = privateAccessGrantedDate;
    }

    public void setRelation(EncounterRelationEntity mRelation) {
        this.mRelation = mRelation;
    }

    public void setRelationshipStatus(RelationshipStatusEnum mRelationshipStatus) {
        this.mRelationshipStatus = mRelationshipStatus;
    }

    public void setSaferSexPractices(SaferSexPracticesEnum mSaferSexPractices) {
        this.mSaferSexPractices = mSaferSexPractices;
    }

    public void setSeen(String mSeen) {
        this.mSeen = mSeen;
    }

    public void setSexualHealthStrategy(String mSexualHealthStrategy) {
        this.mSexualHealthStrategy = mSexualHealthStrategy;
    }

    public void setSexualPositions(List<SexualPositionEnum> mSexualPositions) {
        this.mSexualPositions = mSexualPositions;
    }

    public void setShowLikeIndicator(boolean mShowLikeIndicator) {
        this.mShowLikeIndicator = mShowLikeIndicator;
    }

    public void setSocial(EncounterSocialEntity mSocial) {
        this.mSocial = mSocial;
    }

    public void setStigmaFree(boolean mStigmaFree) {
        this.mStigmaFree = mStigmaFree;
    }

    public void setTestingPractices(TestingPracticesEnum mTestingPractices) {
        this.mTestingPractices = mTestingPractices;
    }

    public void setTopUser(boolean mTopUser) {
        this.mTopUser = mTopUser;
    }

    public void setType(TypeEnum mType) {
        this.mType = mType;
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }

    public void setVerification(EncounterVerificationEntity mVerification) {
        this.mVerification = mVerification;
    }

    public void setWeight(double mWeight) {
        this.mWeight = mWeight;
    }

    public void setmVerificationV2(UserVerificationStatusType mVerificationV2) {
        this.mVerificationV2 = mVerificationV2;
    }

    /**
     * Copies the viewer's own profile into the encounter shape. Distance is set to the unset
     * marker, so getDisplayDistance returns null for this card.
     */
    private EncounterUserEntity(MyProfile entity) {
        mId = entity.getId();
        mAbout = entity.getAbout();

        // When the profile hides its age the copy has no age, so getProfileAge returns an empty
        // string and the parcel writes the null marker.
        if(entity.isHideMyAge()){
            mAge = null;
        } else {
            mAge = entity.getAge();
        }

        mCouple = entity.isCouple();
        mDisplayName = entity.getDisplayName();
        mDistance = Double.MIN_VALUE;
        mWeight = entity.getWeight();
        mHeight = entity.getHeight();
        mFavoriteArtists = entity.getFavoriteArtists();
        mFavoriteSong = entity.getFavoriteSong();
        mLookingFor = entity.getLookingFor();
        mOnline = true;
        mInstagramPhotos = entity.getInstagramPhotos();
        mPhotos = entity.getPhotos();
        mRelationshipStatus = entity.getRelationshipStatus();
        mBodyHair = entity.getBodyHair();
        mSexualPositions = entity.getSexualPositions();
        // This assignment overrides the true set above, so the copy is not online. Since mSeen is
        // never set here and invisibleMode stays null, getDisplayLastSeenOnline returns null for
        // it.
        mOnline = false;
        mUsername = entity.getUsername();
        mNewUser = false;
        mTopUser = false;
        // Only the status is carried into a new verification object; the field stays null when the
        // profile has no verification.
        if (entity.getVerification() != null) {
            mVerification = new EncounterVerificationEntity();
            mVerification.setStatus(entity.getVerification().getStatus());
        }

        // The profile's status is mapped to the user-facing type through the companion converter.
        // Without a status the field stays null and getmVerificationV2 reports NONE.
        if (entity.getUserVerificationStatus() != null)
            mVerificationV2 = MyProfileVerificationStatusType.Companion.
                    converter(entity.getUserVerificationStatus().getStatus());

        mSaferSexPractices = entity.getSaferSexPractices();
        mHIVStatus = entity.getHIVStatus();
        mStigmaFree = entity.getStigmaFree();
        mDaddyhuntCode = entity.getDaddyhuntCode();
        mTestingPractices = entity.getTestingPractices();
        mLastTested = entity.getLastTested();
        mSexualHealthStrategy = entity.getSexualHealthStrategy();
        mPreferredMinAge = entity.getPreferredMinAge();
        mPreferredMaxAge = entity.getPreferredMaxAge();
        mResidenceLabel = entity.getResidenceLabel();
        facebookUsername = entity.getFacebookUsername();
        instagram_username = entity.getInstagram_username();
    }

    /**
     * Builds a minimal user from a FirebaseUser: name, id, admin flag and at most one photo, in a
     * photo list that is never null. This constructor does not call the no-argument one, so
     * weight, height and distance stay 0.0 rather than the unset marker, and the display getters
     * format them.
     */
    public EncounterUserEntity(FirebaseUser entity){
        mDisplayName = entity.getDisplayName();
        mId = entity.getId();
        mIsAdmin = entity.isAdmin();
        mPhotos = new ArrayList<>();
        if(entity.getUserPhoto()!=null) {
            mPhotos.add(entity.getUserPhoto());
        }
    }

}
