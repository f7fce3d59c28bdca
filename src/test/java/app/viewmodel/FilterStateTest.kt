/*
 * Checks how FilterState marks the chosen preset as changed against the filter stored as applied.
 * Loading the nearby filter reads the stored default's name as the selected preset, unchanged.
 * Choosing another name marks it changed, and choosing the stored name again clears that. Loading
 * the discover tab filter leaves no preset selected.
 */
package app.viewmodel

import app.util.SessionManager
import com.selvevan.grizzly.entity.FilterSettingsEntity
import com.selvevan.grizzly.enums.FilterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The preset list marks a preset as changed only while another one than the applied filter is chosen. */
@RunWith(RobolectricTestRunner::class)
class FilterStateTest {

    @Test
    fun choosingAnotherPresetAndBackFollowsTheStoredFilter() {
        // The default filter stored under the name "Weekend" is the applied filter that loadFilter
        // reads back.
        val applied = FilterSettingsEntity.defaults().apply { name = "Weekend" }
        SessionManager.getInstance().preferences.saveDefaultFilters(applied)
        val state = FilterState()

        state.loadFilter(FilterType.NEARBY)
        assertEquals("Weekend", state.getSelectedName())
        // The loaded preset equals the applied one, so nothing is changed yet.
        assertFalse(state.isChanged)

        state.setSelectedName("Late night")
        assertTrue(state.isChanged)
        state.setSelectedName("Weekend")
        // Choosing the applied name again clears the changed flag, so the flag compares names and
        // does not record that a choice was made.
        assertFalse(state.isChanged)

        // The discover tab keeps its own filter, which has no preset applied.
        state.loadFilter(FilterType.DISCOVER_TAB)
        assertNull(state.getSelectedName())
    }
}
