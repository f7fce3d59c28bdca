/*
 * Gives the location picker the discover grid's filter set as its store, read and written through
 * the session's preferences. A centre chosen here therefore lands in the same settings that
 * DiscoverFilterViewModel loads.
 */
package app.discover;

import app.location.LocationPickerBase;
import app.ui.binding.DualButtonBinding;
import app.util.SessionManager;

import com.selvevan.grizzly.entity.FilterSettingsEntity;

/**
 * Picks the centre of the discover grid, stored in the discover filters.
 */
public class DiscoverLocationPickerViewModel extends LocationPickerBase<DualButtonBinding> {

    @Override
    protected void saveFilterSettings(FilterSettingsEntity settings) {
        SessionManager.getInstance().getPreferences().saveDiscoverFilters(settings);
    }

    @Override
    protected FilterSettingsEntity loadFilterSettings() {
        return SessionManager.getInstance().getPreferences().loadDiscoverFilters();
    }
}
