/*
 * Maps each member verification status to the string resources for its title and description and a
 * drawable for its icon. Values come either from Gson, which matches the SerializedName on the
 * first five entries, or from getBy, which compares a raw string with key and falls back to NONE.
 */
package com.selvevan.grizzly.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.selvevan.grizzly.R
import com.google.gson.annotations.SerializedName

/**
 * key is the string getBy matches; for the first five values it repeats the SerializedName.
 */
enum class UserVerificationStatusType(val key: String,
                                      @StringRes val titleResId: Int,
                                      @StringRes val descriptionResId: Int,
                                      @DrawableRes val iconResId: Int) {
    
    @SerializedName("verified") PHOTO_VERIFIED("verified", R.string.status_name_verified_member, R.string.status_description_verified_member, R.drawable.ic_status_photo_verified),
    @SerializedName("approved_discreet") REAL_PERSON("approved_discreet", R.string.status_name_real_person, R.string.status_description_real_person, R.drawable.ic_status_real_person),
    @SerializedName("approved_wr_gesture") NOT_PHOTO_VERIFIED("approved_wr_gesture", R.string.status_name_not_verified, R.string.status_description_not_verified, R.drawable.ic_status_not_verified),
    /**
     * LIMITED_INFORMATION reuses the not-verified icon, so it differs from NOT_PHOTO_VERIFIED only
     * by its text.
     */
    @SerializedName("waiting") LIMITED_INFORMATION("waiting", R.string.status_name_limited_information, R.string.status_description_limited_information, R.drawable.ic_status_not_verified),
    @SerializedName("rejected") FAILED_PHOTO_VERIFICATION("rejected", R.string.status_name_failed_photo_verification, R.string.status_description_failed_photo_verification, R.drawable.ic_status_failed),
    /**
     * NOT_MEMBER and NONE carry no SerializedName, so getBy is the only way to reach them by key.
     */
    NOT_MEMBER("bad behavior", R.string.status_name_not_member, R.string.status_description_not_member,R.drawable.ic_status_not_member),
    /**
     * NONE shows the same title, description and icon as LIMITED_INFORMATION; its key is the
     * four-letter text "null", which a null argument never equals, though getBy still ends at NONE
     * for null through the fallback.
     */
    NONE("null", R.string.status_name_limited_information, R.string.status_description_limited_information, R.drawable.ic_status_not_verified)
    
    ;
    
    companion object {
        
        /**
         * Scans the entries in declaration order and returns the first whose key equals value;
         * null, an unknown string or a different letter case all give NONE. Example:
         * getBy("rejected") gives FAILED_PHOTO_VERIFICATION, while getBy("Rejected") gives NONE.
         */
        fun getBy(value: String?): UserVerificationStatusType = values().firstOrNull { it.key == value } ?: NONE
        
    }
    
}
