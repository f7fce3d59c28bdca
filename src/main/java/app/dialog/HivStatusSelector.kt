/*
 * Keeps an observable list of chosen HIV statuses; toggleStatus removes a value already present,
 * otherwise adds it, and marks the selection modified.
 */
package app.dialog

import androidx.databinding.ObservableArrayList
import com.selvevan.grizzly.enums.HIVStatusEnum

class HivStatusSelector {
    val selected = ObservableArrayList<HIVStatusEnum>()
    private var modified: Boolean = false

    fun toggleStatus(type: HIVStatusEnum) {
        modified = true
        if (selected.contains(type)) {
            selected.remove(type)
        } else {
            selected.add(type)
        }
    }
}
