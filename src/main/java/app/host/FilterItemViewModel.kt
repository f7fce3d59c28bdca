/*
 * Wraps one named filter for a list row. It passes row actions, with the filter currently held in
 * the ObservableField, to a FilterItemListener.
 */
package app.host

import androidx.databinding.ObservableField
import app.ui.binding.FilterItemBinding
import app.viewmodel.BaseFragment
import com.selvevan.grizzly.entity.NamedFilterEntity

class FilterItemViewModel constructor(val item: ObservableField<NamedFilterEntity>, private val listener: FilterItemListener) : BaseFragment<FilterItemBinding>() {

    /**
     * Wraps a plain entity in a new ObservableField.
     */
    constructor(item: NamedFilterEntity, listener: FilterItemListener) :
            this(ObservableField(item), listener)

    interface FilterItemListener {
        fun onFilterSelected(filter: NamedFilterEntity)
        fun onFilterDelete(filter: NamedFilterEntity)
    }

    fun deleteFilter() {
        // Both actions do nothing when the field holds null, so the listener only receives a
        // non-null filter.
        item.get()?.let {
            listener.onFilterDelete(it)
        }
    }

    fun selectFilter() {
        item.get()?.let {
            listener.onFilterSelected(it)
        }
    }
}
