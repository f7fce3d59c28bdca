/*
 * Rebuilds a PlaceDetailsCompactContentList by reading the count written first, then that many
 * names. A null name fails the !! check, and a name with no matching Content constant makes
 * valueOf throw IllegalArgumentException.
 */
package com.google.android.libraries.places.widget

import android.os.Parcel
import android.os.Parcelable

public class PlaceDetailsCompactContentListCreator : Parcelable.Creator<PlaceDetailsCompactContentList> {
    public override fun createFromParcel(parcel: Parcel): PlaceDetailsCompactContentList {
        val size: Int = parcel.readInt()
        val content: MutableList<PlaceDetailsCompactFragment.Content> = ArrayList(size)
        for (i in 0 until size) {
            content.add(PlaceDetailsCompactFragment.Content.valueOf(parcel.readString()!!))
        }
        return PlaceDetailsCompactContentList(content)
    }

    public override fun newArray(size: Int): Array<PlaceDetailsCompactContentList?> {
        return arrayOfNulls(size)
    }
}
