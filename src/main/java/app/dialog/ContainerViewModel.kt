/*
 * Keeps the chosen builds in an observable list the layout can watch, with a flag raised on the
 * first toggle.
 */
package app.dialog

import androidx.databinding.ObservableArrayList
import com.selvevan.grizzly.enums.BuildEnum

/**
 * The multiple choice of the filter's build sheet, like the type and ethnicity sheets'.
 */
class ContainerViewModel {
    private var changed = false
    private val selected = ObservableArrayList<BuildEnum>()

    fun getBuilds(): ObservableArrayList<BuildEnum> = selected

    fun isChanged() = changed

    /**
     * Adds to what is held without setting the flag; a null or empty list leaves the state as it
     * is.
     */
    fun setInitialSelection(selection: List<BuildEnum>?) {
        if (!selection.isNullOrEmpty()) {
            selected.addAll(selection)
        }
    }

    /** Any toggle counts as a change, even one that later goes back. */
    fun toggleBuild(value: BuildEnum) {
        changed = true
        if (selected.contains(value)) {
            selected.remove(value)
        } else {
            selected.add(value)
        }
    }
}
