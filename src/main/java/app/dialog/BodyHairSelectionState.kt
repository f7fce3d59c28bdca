/*
 * Keeps the chosen body hair values in an observable list the layout can watch, with a flag raised
 * on the first toggle.
 */
package app.dialog

import androidx.databinding.ObservableArrayList
import com.selvevan.grizzly.enums.BodyHairEnum

/**
 * The multiple choice of the filter's body hair sheet, like the type and ethnicity sheets'.
 */
class BodyHairSelectionState {
    private var changed = false
    private val selected = ObservableArrayList<BodyHairEnum>()

    fun getSelectedBodyHair(): ObservableArrayList<BodyHairEnum> = selected

    fun isChanged() = changed

    /**
     * Adds to what is held without setting the flag; a null or empty list leaves the state as it
     * is.
     */
    fun setInitialSelection(selection: List<BodyHairEnum>?) {
        if (!selection.isNullOrEmpty()) {
            selected.addAll(selection)
        }
    }

    /** Any toggle counts as a change, even one that later goes back. */
    fun onBodyHairClicked(value: BodyHairEnum) {
        changed = true
        if (selected.contains(value)) {
            selected.remove(value)
        } else {
            selected.add(value)
        }
    }
}
