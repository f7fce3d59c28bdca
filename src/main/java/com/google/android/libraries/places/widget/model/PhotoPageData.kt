package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/** Attribution data associated with a user generated photo. */
data class PhotoPageData(
    /** The URI for the photo. */
    val photoUri: String,

    /** The URI for the thumbnail photo. */
    val photoThumbnailUri: String?,

    /** The URI for reporting the photo. */
    val reportPhotoUri: String?,

    /** The display name of the user who attributed the photo. */
    val userDisplayName: String?,

    /** The URI for the profile picture of the user who attributed the photo. */
    val userImageUri: String?,

    /** The URI for the profile of the user who attributed the photo. */
    val userProfileUri: String?,
) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // This write order is the parcel format, so the creator must read these six strings in the
    // same order. Nullable fields may be written as null and must be read back as nullable.
    dest.writeString(photoUri)
    dest.writeString(photoThumbnailUri)
    dest.writeString(reportPhotoUri)
    dest.writeString(userDisplayName)
    dest.writeString(userImageUri)
    dest.writeString(userProfileUri)
  }

  companion object {
    @JvmField // required
    val CREATOR: Parcelable.Creator<PhotoPageData> = zzh()
  }
}
