/*
 * Maps error name strings to pairs of int ids, passed to the constructor as title and description
 * resource ids. fromString turns a name into a constant, and the getters hand back the two ints.
 * NONE is the fallback for anything that does not match. toString returns the name string rather
 * than the constant name.
 */
package com.selvevan.grizzly.enums;

public enum ApiErrorEnum {

    /**
     * Constants may share a pair: INVALID_CREDENTIALS and INVALID_PASSWORD use identical ids, and
     * NONE uses the same pair as PROFILE_PHOTO_REQUIRED, so the ids alone cannot tell them apart.
     */
    INVALID_CREDENTIALS("InvalidCredentials",      2132017551,         2132017550),
    INVALID_PASSWORD("InvalidPassword",      2132017551,         2132017550),
    EMAIL_EXISTS("EmailExists",                    2132017535,          2132017534),
    USER_UNDERAGE("UserUnderage",                  2132017575,      2132017574),
    SUSPENDED_DEVICE("SuspendedDevice",            2132017568,    2132017567),
    SUSPENDED_EMAIL("SuspendedEmail",              2132017573,    2132017569),
    FACEBOOK_PERMISSION("FacebookPermission",      2132017618,   2132017617),
    PROFILE_PHOTO_REQUIRED("ProfilePhotoRequired", 2132017544,              2132017542),
    INVALID_ACCESS_TOKEN("InvalidAccessToken",     2132017549,             2132017548),
    EMAIL_NOT_FOUND("EmailNotFound",               2132017537,             2132017536),
    INVALID_SNAP_TOKEN("InvalidSnapToken",         2132017557,                2132017556),
    INVALID_VIDEO_SNAP_TOKEN("InvalidVideoSnapToken",2132017559,             2132017558),
    INVALID_PROMO("InvalidPromoCode",              2132017553,               2132017552),
    ALREADY_REDEEMED("PromoCodeAlreadyBeenRedeemed",2132017526,      2132017525),
    INSTAGRAM("ErrorInstagram",                    2132017547,             2132017546),
    FACEBOOK_LINKED("FacebookAlreadyLinked",       2132017541,     2132017540),
    MOOD_TIME_LIMIT_EXCEEDED_ERROR("MoodTimeLimitExceededError", 2132017565, 2132017564),
    LOCATION_TIME_LIMIT_EXCEEDED_ERROR("LocationTimeLimitExceededError", 2132017561, 2132017560),
    INVALID_PURCHASE("InvalidPurchase",            2132017555,      2132017554),
    USER_NOT_FOUND("UserNotFound",                 2132017578,              2132017577),
    USERNAME_ALREADY_EXISTS("UsernameAlreadyExists", 2132017580,   2132017579),
    EMAIL_UNVERIFIED("EmailUnverified", 2132018658, 2132018575),
    SUSPENDED_EMAIL_OR_DEEVICE("SuspendedEmailOrDevice", 2132018591, 2132018592),

    NONE("none",                                   2132017544,              2132017542),

    DELETED_ACCOUNT_LOGIN("deletedAccountLogin", 2132017527, 2132017530),
    SUSPENDED_EMAIL_OR_DEVICE_LOGIN("SuspendedEmailOrDeviceLogin", 2132017570, 2132017571);

    private final String mName;
    private final int mTitleResId;
    private final int mDescriptionResId;

    ApiErrorEnum(String name, int titleResId, int descriptionResId) {
        mName = name;
        mTitleResId = titleResId;
        mDescriptionResId = descriptionResId;
    }

    /**
     * Walks values() in declaration order and compares case-insensitively, so "invalidpassword"
     * returns INVALID_PASSWORD; a null or unmatched name returns NONE, and "none" also matches
     * NONE directly.
     */
    public static ApiErrorEnum fromString(String name) {
        if(name != null) {
            for (ApiErrorEnum error : ApiErrorEnum.values()) {
                if (name.equalsIgnoreCase(error.mName)) {
                    return error;
                }
            }
        }

        return NONE;
    }

    public int getDescriptionResId() {
        return mDescriptionResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    /**
     * Because this returns mName, valueOf(toString()) throws for most constants (e.g.
     * "EmailExists" versus EMAIL_EXISTS); fromString is the reverse lookup for these names.
     */
    @Override
    public String toString() {
        return mName;
    }
}
