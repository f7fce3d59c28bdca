/*
 * Wraps an icon and a title resource id as a FeatureItem list entry, and turns them into a
 * Drawable and a String only when a Context is passed in. Equality and hashing use just the two
 * ids, so two instances built from the same resources are equal.
 */
package app.billing.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import listitem.FeatureItem

class ImageItemViewModel(
    private val iconResId: Int,
    private val titleResId: Int
) : BaseObservable(), FeatureItem {

    //      PUBLIC
    //region
    fun getIcon(context: Context): Drawable? = ContextCompat.getDrawable(context, iconResId)

    fun getTitle(context: Context): String = context.getString(titleResId)
    //endregion

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageItemViewModel) return false

        if (iconResId != other.iconResId) return false
        return titleResId == other.titleResId
    }

    override fun hashCode(): Int {
        var result = iconResId.hashCode()
        // Standard 31-multiplier combine, and Int.hashCode() is the value itself: for iconResId 2
        // and titleResId 3 this gives 2 * 31 + 3 = 65.
        result = 31 * result + titleResId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PremiumFeatureItemViewModel(iconResId=$iconResId, titleResId=$titleResId)"
    }
}
