/*
 * Binds the shared grid filter screen to the discover grid. Every storage hook reads or writes the
 * discover filters, preset name and default through the session's preferences, and the location
 * button opens the discover picker.
 */
package app.discover;

import app.location.GridFilterViewModel;

import com.selvevan.grizzly.activity.filter.discover.DiscoverFilterLocationPickerActivity;
import com.selvevan.grizzly.entity.FilterSettingsEntity;

/**
 * Filters of the discover grid; its summary text is the preset name.
 */
public class DiscoverFilterViewModel extends GridFilterViewModel {

    @Override
    protected FilterSettingsEntity loadFilters() {
        return preferences().loadDiscoverFilters();
    }

    @Override
    protected void saveFilters(FilterSettingsEntity filterSettings) {
        preferences().saveDiscoverFilters(filterSettings);
    }

    @Override
    protected Integer defaultDistance() {
        // This is the same discover default that initLocation uses as the slider's limit, so a
        // reset moves the distance thumb to the far end.
        return FilterSettingsEntity.discover().getDistance();
    }

    @Override
    protected void storePresetName(String name) {
        preferences().setDiscoverPresetName(name);
    }

    @Override
    protected void clearPresetName() {
        preferences().clearDiscoverPresetName();
    }

    @Override
    protected Class<?> locationPicker() {
        return DiscoverFilterLocationPickerActivity.class;
    }
}
