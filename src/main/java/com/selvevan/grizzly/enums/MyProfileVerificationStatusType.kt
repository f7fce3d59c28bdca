/*
 * Models the user's own verification status as read from JSON or from a raw key, and maps it onto
 * the parallel UserVerificationStatusType. Gson picks a constant by its SerializedName, and getBy
 * does the same from a plain string. converter then translates the result. Each constant also
 * carries a title string and an icon resource.
 */
package com.selvevan.grizzly.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.selvevan.grizzly.R

import com.google.gson.annotations.SerializedName

enum class MyProfileVerificationStatusType (
    val key: String,
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int) {
    /**
     * Each SerializedName equals its key; keep the two in step when editing.
     */
    @SerializedName("verified")
    PHOTO_VERIFIED("verified", R.string.photo_verified, R.drawable.ic_user_status_approved),
    @SerializedName("approved_discreet")
    REAL_PERSON("approved_discreet", R.string.real_person, R.drawable.ic_user_status_real_person),
    @SerializedName("approved_wr_gesture")
    NOT_PHOTO_VERIFIED("approved_wr_gesture", R.string.not_photo_verified, R.drawable.ic_user_status_not_verified),
    @SerializedName("waiting")
    LIMITED_INFORMATION("waiting", R.string.limited_information, R.drawable.ic_user_status_limited_info),
    @SerializedName("rejected")
    FAILED_PHOTO_VERIFICATION("rejected", R.string.failed_photo_verification, R.drawable.ic_user_status_failed),
    /**
     * The key is the literal text "null", and NONE has no SerializedName. getBy(null) still lands
     * here only through the fallback.
     */
    NONE("null", R.string.verification_status_none, R.drawable.ic_user_status_limited_info);

    companion object {
        /**
         * Compares against key, not the constant name. So getBy("verified") gives PHOTO_VERIFIED,
         * while getBy("PHOTO_VERIFIED") or any unknown string gives NONE.
         */
        fun getBy(typeString: String?): MyProfileVerificationStatusType {
            return values().find { it.key == typeString } ?: NONE
        }

        /**
         * A null argument falls into the else branch along with NONE, so both become
         * UserVerificationStatusType.NONE.
         */
        fun converter(type: MyProfileVerificationStatusType?): UserVerificationStatusType {
            return when (type) {
                PHOTO_VERIFIED -> UserVerificationStatusType.PHOTO_VERIFIED
                REAL_PERSON -> UserVerificationStatusType.REAL_PERSON
                NOT_PHOTO_VERIFIED -> UserVerificationStatusType.NOT_PHOTO_VERIFIED
                FAILED_PHOTO_VERIFICATION -> UserVerificationStatusType.FAILED_PHOTO_VERIFICATION
                LIMITED_INFORMATION -> UserVerificationStatusType.LIMITED_INFORMATION
                else -> UserVerificationStatusType.NONE
            }
        }
    }

}
