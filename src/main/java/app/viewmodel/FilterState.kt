/*
 * Tracks a filter name being edited against the name loaded from preferences, so a caller can tell
 * whether the choice differs from what was stored.
 */
package app.viewmodel

import app.util.SessionManager
import com.selvevan.grizzly.enums.FilterType

class FilterState {
    private var selectedName: String? = null
    private var originalName: String? = null
    var isChanged: Boolean = false
        private set

    fun getSelectedName(): String? {
        return selectedName
    }

    /**
     * NEARBY reads the default filters and DISCOVER_TAB the discover filters; null settings leave
     * both names null.
     */
    fun loadFilter(filterType: FilterType) {
        val filterSettings = when (filterType) {
            FilterType.NEARBY -> SessionManager.getInstance().getPreferences().loadDefaultFilters()
            FilterType.DISCOVER_TAB -> SessionManager.getInstance().getPreferences().loadDiscoverFilters()
        }
        selectedName = filterSettings?.name
        originalName = filterSettings?.name
    }

    /**
     * Compares against the loaded name: with A loaded, setting B makes isChanged true and setting
     * A again makes it false.
     */
    fun setSelectedName(name: String?) {
        selectedName = name
        isChanged = name != originalName
    }
}
