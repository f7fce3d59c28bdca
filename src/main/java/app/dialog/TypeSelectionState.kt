/*
 * Tracks the type values chosen in a sheet as an observable list for data binding, with the same
 * toggle and changed-flag rules as the ethnicity state.
 */
package app.dialog

import androidx.databinding.ObservableArrayList
import com.selvevan.grizzly.enums.TypeEnum

class TypeSelectionState {
    private var changed = false
    private val selected = ObservableArrayList<TypeEnum>()

    fun getSelected(): List<TypeEnum> = selected

    fun getSelectedObservable(): ObservableArrayList<TypeEnum> = selected

    fun isChanged() = changed

    fun setInitialSelection(selection: List<TypeEnum>?) {
        // Seeding adds to any existing entries and leaves the changed flag untouched.
        if (!selection.isNullOrEmpty()) {
            selected.addAll(selection)
        }
    }

    fun toggle(type: TypeEnum) {
        changed = true
        if (selected.contains(type)) {
            selected.remove(type)
        } else {
            selected.add(type)
        }
    }
}
