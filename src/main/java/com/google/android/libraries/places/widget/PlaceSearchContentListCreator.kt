/*
 * Reads back what PlaceSearchContentList wrote: a count, then that many names turned into Content
 * constants by valueOf. A null or unknown name throws instead of being skipped.
 */
package com.google.android.libraries.places.widget

import android.os.Parcel
import android.os.Parcelable

public class PlaceSearchContentListCreator : Parcelable.Creator<PlaceSearchContentList> {
    public override fun createFromParcel(parcel: Parcel): PlaceSearchContentList {
        val size: Int = parcel.readInt()
        val content: MutableList<PlaceSearchFragment.Content> = ArrayList(size)
        for (i in 0 until size) {
            content.add(PlaceSearchFragment.Content.valueOf(parcel.readString()!!))
        }
        return PlaceSearchContentList(content)
    }

    public override fun newArray(size: Int): Array<PlaceSearchContentList?> {
        return arrayOfNulls(size)
    }
}
