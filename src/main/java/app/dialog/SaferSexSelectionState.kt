/*
 * Keeps the chosen safer sex practices in an observable list the layout can watch, with a flag
 * raised on the first toggle.
 */
package app.dialog

import androidx.databinding.ObservableArrayList
import com.selvevan.grizzly.enums.SaferSexPracticesEnum

/**
 * The multiple choice of the filter's safer sex sheet, like the type and ethnicity sheets'.
 */
class SaferSexSelectionState {
    private var changed = false
    private val selected = ObservableArrayList<SaferSexPracticesEnum>()

    fun getPractices(): ObservableArrayList<SaferSexPracticesEnum> = selected

    fun isChanged() = changed

    /**
     * Adds to what is held without setting the flag; a null or empty list leaves the state as it
     * is.
     */
    fun setInitialSelection(selection: List<SaferSexPracticesEnum>?) {
        if (!selection.isNullOrEmpty()) {
            selected.addAll(selection)
        }
    }

    /** Any toggle counts as a change, even one that later goes back. */
    fun togglePractice(value: SaferSexPracticesEnum) {
        changed = true
        if (selected.contains(value)) {
            selected.remove(value)
        } else {
            selected.add(value)
        }
    }
}
