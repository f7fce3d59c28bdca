/*
 * Holds the picked builds in a plain list with a flag set by any click; getSelected exposes that
 * same list, not a copy.
 */
package app.dialog

import android.view.View
import android.widget.Checkable
import com.selvevan.grizzly.enums.BuildEnum

/**
 * The build sheet's selection, like the other sheets' selection states. The sheet's binding reads
 * the checks once, so a click toggles the build and the clicked row's check.
 */
class BuildPresenter {
    private var changed = false
    private val selected = ArrayList<BuildEnum>()

    fun getSelected(): List<BuildEnum> = selected

    fun isChanged() = changed

    fun isSelected(build: BuildEnum) = selected.contains(build)

    fun setInitialSelection(selection: List<BuildEnum>?) {
        if (!selection.isNullOrEmpty()) {
            selected.addAll(selection)
        }
    }

    fun onBuildClick(view: View, build: BuildEnum) {
        changed = true
        // remove returns false when the build was absent, so this one call both drops a present
        // build and adds a missing one.
        if (!selected.remove(build)) {
            selected.add(build)
        }
        (view as? Checkable)?.isChecked = isSelected(build)
    }
}
