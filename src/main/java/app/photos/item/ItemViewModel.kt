/*
 * View model for one photo grid cell, which is either a photo or the add button. onClick sends the
 * click to the listener's add callback or item callback to match. The observable fields expose
 * loading, placeholder and badge state for data binding.
 */
package app.photos.item

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.item.GridItem
import app.util.SessionManager
import com.selvevan.grizzly.entity.photo.PhotoEntity

class ItemViewModel(
    val photo: PhotoEntity?,
    val isAddButton: Boolean,
    private val mItemClickListener: ItemClickListener,
    val isSelected: Boolean
) : GridItem {
    val loading = ObservableBoolean(false)
    val placeholderRes = ObservableInt(2131231245)
    /**
     * This is read once at construction, so a later change in the session's premium state does not
     * update items that already exist.
     */
    val badgeVisible = ObservableBoolean(SessionManager.getInstance().session.isPremium)

    fun onClick(view: View) {
        if (isAddButton) mItemClickListener.onAddClick() else mItemClickListener.onItemClick(view, this)
    }

    interface ItemClickListener {
        fun onItemClick(view: View, item: ItemViewModel)
        fun onAddClick()
    }
}
