/*
 * Grid item for one filter toggle, holding an observable checked state seeded from the constructor
 * and an observable label resource chosen through FilterType. A click lets the caller's action
 * decide the new checked state, then runs the refresh callback, in that order.
 */
package app.filter

import com.selvevan.grizzly.R

import app.item.GridItem

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

class AccountViewModel(
    private val enabled: Boolean,
    val type: FilterType,
    private val onClickAction: (type: FilterType) -> Boolean,
    private val onRefreshAction: () -> Unit
) : GridItem {

    val checkedField = ObservableBoolean()
    val labelField = ObservableInt()

    init {
        checkedField.set(enabled)
        labelField.set(FilterType.getLabelResId(type))
    }

    fun getOnIcon(context: Context) = ContextCompat.getDrawable(context, R.drawable.ic_filter_on)

    fun getOffIcon(context: Context) = ContextCompat.getDrawable(context, R.drawable.ic_filter_off)

    fun onItemClicked() {
        // The returned Boolean becomes the checked state, so the click callback, not this item,
        // decides whether the toggle flips.
        checkedField.set(onClickAction(type))
        onRefreshAction()
    }
}
