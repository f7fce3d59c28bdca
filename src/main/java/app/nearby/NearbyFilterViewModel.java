package app.nearby;

import app.location.GridFilterViewModel;

import com.selvevan.grizzly.activity.filter.nearby.NearbyFilterLocationPickerActivity;
import com.selvevan.grizzly.entity.FilterSettingsEntity;

/**
 * Filters of the nearby grid, kept as the default filters; its summary text is the preset name.
 */
public class NearbyFilterViewModel extends GridFilterViewModel {

    @Override
    protected FilterSettingsEntity loadFilters() {
        return preferences().loadDefaultFilters();
    }

    @Override
    protected void saveFilters(FilterSettingsEntity filterSettings) {
        preferences().saveDefaultFilters(filterSettings);
    }

    @Override
    protected Integer defaultDistance() {
        return FilterSettingsEntity.defaults().getDistance();
    }

    @Override
    protected void storePresetName(String name) {
        preferences().setNearbyPresetName(name);
    }

    @Override
    protected void clearPresetName() {
        preferences().clearNearbyPresetName();
    }

    @Override
    protected Class<?> locationPicker() {
        return NearbyFilterLocationPickerActivity.class;
    }
}
