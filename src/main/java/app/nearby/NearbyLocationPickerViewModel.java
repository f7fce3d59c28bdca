package app.nearby;

import app.location.LocationPickerBase;
import app.ui.binding.DualButtonBinding;
import app.util.SessionManager;

import com.selvevan.grizzly.entity.FilterSettingsEntity;

/**
 * Picks the centre of the nearby grid, stored in the default filters.
 */
public class NearbyLocationPickerViewModel extends LocationPickerBase<DualButtonBinding> {

    @Override
    protected void saveFilterSettings(FilterSettingsEntity settings) {
        SessionManager.getInstance().getPreferences().saveDefaultFilters(settings);
    }

    @Override
    protected FilterSettingsEntity loadFilterSettings() {
        return SessionManager.getInstance().getPreferences().loadDefaultFilters();
    }
}
