package com.google.android.libraries.places.widget

import android.os.Parcel
import android.os.Parcelable

/** Parcelable wrapper for a list of [PlaceDetailsFragment.Content], written to the parcel by name. */
data class ParcelableContentList(val content: List<PlaceDetailsFragment.Content>) :
    Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The count goes first so the reader knows how many names follow; an empty list writes only 0.
    dest.writeInt(content.size)
    for (c in content) {
      dest.writeString(c.name)
    }
  }

  companion object {
    @JvmField // required
    val CREATOR: Parcelable.Creator<ParcelableContentList> = zzr()
  }
}
