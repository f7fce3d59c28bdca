/*
 * Wraps the list of compact-fragment content kinds so it can travel in a Parcel. writeToParcel
 * writes the count and then each constant's name, and PlaceDetailsCompactContentListCreator reads
 * them back in that order, so both sides must change together. Equality and hash come from the
 * list alone.
 */
package com.google.android.libraries.places.widget

import android.os.Parcel
import android.os.Parcelable

public class PlaceDetailsCompactContentList(content: List<PlaceDetailsCompactFragment.Content>) :
    Parcelable {
    public final val content: List<PlaceDetailsCompactFragment.Content>

    init {
        this.content = content
    }

    public override fun describeContents(): Int {
        return 0
    }

    public operator override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is PlaceDetailsCompactContentList) {
            return false
        } else if (this.content != other.content) {
            return false
        } else {
            return true
        }
    }

    public override fun hashCode(): Int {
        return this.content.hashCode()
    }

    public override fun toString(): String {
        return "ParcelableContentList(content=" + this.content + ')'
    }

    /**
     * Example: a two-item list writes 2, then the first name, then the second; an empty list
     * writes only 0.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.content.size)
        val iterator = this.content.iterator()

        while (iterator.hasNext()) {
            val item = iterator.next()
            dest.writeString(item.name)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PlaceDetailsCompactContentList> = PlaceDetailsCompactContentListCreator()
    }
}
