/*
 * Keeps an observable list of chosen positions. addPositions fills it initially, togglePosition
 * adds or removes one item, and the class notes whether any toggle has happened.
 */
package app.viewmodel

import androidx.databinding.ObservableArrayList
import com.selvevan.grizzly.enums.SexualPositionEnum

class SelectionState {
    fun getPositions(): List<SexualPositionEnum> {
        return positions
    }

    fun getPositionsObservable(): ObservableArrayList<SexualPositionEnum> {
        return positions
    }

/**
 * Only togglePosition sets this. Filling the list through addPositions leaves it false.
 */
val isChanged: Boolean
    get() = changed

    private val positions = ObservableArrayList<SexualPositionEnum>()
    private var changed = false

    fun addPositions(items: List<SexualPositionEnum>?) {
        if (items != null && !items.isEmpty()) {
            positions.addAll(items)
        }
    }

    /**
     * remove drops one occurrence, so an item that addPositions added twice is still present after
     * one toggle.
     */
    fun togglePosition(item: SexualPositionEnum) {
        changed = true
        if (positions.contains(item)) {
            positions.remove(item)
        } else {
            positions.add(item)
        }
    }
}
