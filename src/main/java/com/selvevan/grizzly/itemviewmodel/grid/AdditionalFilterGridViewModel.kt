package com.selvevan.grizzly.itemviewmodel.grid

import androidx.databinding.ObservableBoolean
import app.filter.FilterType
import app.item.GridItem

/**
 * A quick-filter chip of the nearby and discover grids. A tap asks the screen to apply the filter;
 * the screen answers with the chip's new state (false when the filter needs premium).
 */
class AdditionalFilterGridViewModel(
    selected: Boolean,
    val filterType: FilterType,
    private val onSelect: (FilterType) -> Boolean,
    private val onChanged: () -> Unit
) : GridItem {

    val selected = ObservableBoolean(selected)

    fun onClick() {
        selected.set(onSelect(filterType))
        onChanged()
    }
}
