/*
 * Holds the selected ethnicities in an observable list that data-bound views follow, plus a flag
 * recording whether anything was toggled after seeding.
 */
package app.dialog

import androidx.databinding.ObservableArrayList
import com.selvevan.grizzly.enums.EthnicityEnum

class EthnicitySelectionState {
    private var changed = false
    private val selected = ObservableArrayList<EthnicityEnum>()

    fun getSelected(): List<EthnicityEnum> = selected

    fun getSelectedObservable(): ObservableArrayList<EthnicityEnum> = selected

    fun isChanged() = changed

    fun setInitialSelection(selection: List<EthnicityEnum>?) {
        if (!selection.isNullOrEmpty()) {
            selected.addAll(selection)
        }
    }

    fun toggle(type: EthnicityEnum) {
        // Set on every toggle, so toggling one value twice restores the list yet still reports a
        // change.
        changed = true
        if (selected.contains(type)) {
            selected.remove(type)
        } else {
            selected.add(type)
        }
    }
}
