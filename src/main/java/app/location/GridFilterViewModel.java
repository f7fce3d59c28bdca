/*
 * Template shared by the grid filter screens: subclasses give the storage hooks, and this class
 * implements FilterFragment's callbacks with them. initSettings loads the grid's set into
 * filterSettings, the working copy that the bars and setMaxDistance edit. applyFilterSettings
 * saves a set, and notifyFilterChanged clears the preset name and tells the app. Premium actions
 * check the session's premium flag at tap time.
 */
package app.location;

import android.content.Intent;

import app.ui.binding.RangeFilterBinding;
import app.util.AppPreferences;
import app.util.SessionManager;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.FilterSettingsEntity;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.view.RangeSeekBar;

import java.util.function.BiConsumer;

/**
 * Filters of one grid (nearby or discover), kept in that grid's filter set. A preset's name is
 * stored where the grid reads its summary text, and any later change clears it again.
 */
public abstract class GridFilterViewModel extends FilterFragment<RangeFilterBinding> {

    /** The grid's stored filter set. */
    protected abstract FilterSettingsEntity loadFilters();

    protected abstract void saveFilters(FilterSettingsEntity filterSettings);

    /** The grid's default distance, which a reset goes back to. */
    protected abstract Integer defaultDistance();

    /** Stores or clears the preset name the grid shows as its summary. */
    protected abstract void storePresetName(String name);

    protected abstract void clearPresetName();

    /** The grid's location picker. */
    protected abstract Class<?> locationPicker();

    protected static AppPreferences preferences() {
        return SessionManager.getInstance().getPreferences();
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        showRanges();
    }

    /**
     * The age, height and weight bars show the stored ranges in the user's units and hand each
     * drag to the filters; a bar at its limit means no bound there. The distance bar runs from 0
     * to the tier's limit and sits at the limit while no distance is stored. Called again whenever
     * the screen refreshes its views, so the bars follow a reset or a chosen preset.
     */
    public void showRanges() {
        RangeFilterBinding binding = getBinding();
        // The age bar's limits are fixed at 18 and 70; the height and weight limits and values
        // come from getters in the user's units.
        showRange(binding.ageSlider, 18, 70, getMinAge(), getMaxAge(), this::setAgeRange);
        showRange(binding.heightSlider, getHeightMinLimit(), getHeightMaxLimit(), getHeightMinValue(), getHeightMaxValue(), this::setHeightRange);
        showRange(binding.weightSlider, getWeightMinLimit(), getWeightMaxLimit(), getWeightMinValue(), getWeightMaxValue(), this::setWeightRange);
        Integer distance = filterSettings.getDistance();
        // The distance bar's low end is pinned at 0 and the min it reports is dropped, so only the
        // high thumb matters. With no stored distance, that thumb sits at getDistanceLimit().
        showRange(binding.distanceSlider, 0, getDistanceLimit(), 0, distance == null ? getDistanceLimit() : distance, (min, max) -> setMaxDistance(max));
    }

    @SuppressWarnings("unchecked")
    private static void showRange(RangeSeekBar bar, int minLimit, int maxLimit, int min, int max, BiConsumer<Integer, Integer> setter) {
        bar.setAbsoluteRange(minLimit, maxLimit);
        // The max thumb goes to the far end first, so the old max can't hold back a higher min.
        bar.setSelectedMaxValue(maxLimit);
        bar.setSelectedMinValue(min);
        bar.setSelectedMaxValue(max);
        // The lambda is cast, unchecked, to the Integer form of the listener, so low and high
        // reach the setter as Integers.
        bar.setOnRangeSeekBarChangeListener((RangeSeekBar.OnRangeSeekBarChangeListener<Integer>) (b, low, high) -> setter.accept(low, high));
    }

    @Override
    protected void initSettings() {
        // filterSettings becomes the working copy; nothing in this class writes it back on its
        // own.
        filterSettings = loadFilters();
    }

    @Override
    public void initLocation() {
        // The slider reaches as far as the discover grid does for the user's tier.
        distanceLimit = FilterSettingsEntity.discover().getDistance();
        updateDistance();
    }

    @Override
    public void setMaxDistance(int maxDistance) {
        // A drag to 0 stores 0, which updateDistance treats as off: the text empties and
        // distanceEnabled turns false.
        filterSettings.setDistance(maxDistance);
        updateDistance();
        onFilterChanged();
    }

    @Override
    public void resetSettings() {
        // Only the distance is reset here, and this method signals no change, so it leaves the
        // preset name as it is.
        filterSettings.setDistance(defaultDistance());
        updateDistance();
    }

    @Override
    public void setFilterName(String name) {
        storePresetName(name);
    }

    @Override
    public void applyFilterSettings(FilterSettingsEntity filterSettings) {
        saveFilters(filterSettings);
    }

    @Override
    public void notifyFilterChanged() {
        // The name is cleared before the app-wide notice, so anything reacting to the notice no
        // longer finds the old preset name.
        clearPresetName();
        GrizzlyApplication.notifyFiltersChanged();
    }

    @Override
    public FilterSettingsEntity readFilterSettings() {
        // Reads storage afresh, so edits held only in filterSettings are not included.
        return loadFilters();
    }

    @Override
    public void showSavedFiltersDialog() {
        if (SessionManager.getInstance().getSession().isPremium()) {
            openSavedFilters();
        } else {
            showPremium(PremiumOpenedEnum.SAVED_FILTERS);
        }
    }

    /**
     * Choosing another centre is premium; the picker answers with request code 133.
     */
    @Override
    public void showPremiumGate() {
        if (SessionManager.getInstance().getSession().isPremium()) {
            // Started from the activity, so the picker's result arrives in the activity's
            // onActivityResult, not here.
            getActivity().startActivityForResult(new Intent(getContext(), locationPicker()), 133);
        } else {
            showPremium(PremiumOpenedEnum.LOCATION);
        }
    }

    /**
     * Distances are metres; the text is whole kilometres or rounded miles, as on the grid.
     */
    private void updateDistance() {
        Integer distance = filterSettings.getDistance();
        // A null, zero or negative distance counts as off and shows no text.
        distanceEnabled.set(distance != null && distance > 0);
        if (!distanceEnabled.get()) {
            distanceText.set("");
        } else if (SessionManager.getInstance().getSession().isMetricUnits()) {
            // Integer division truncates: 25500 m shows as 25 km, and 999 m as 0 km.
            distanceText.set(distance / 1000 + getString(R.string.fmtUnitKm));
        } else {
            // Rounded to the nearest mile: 25500 m / 1609.344 is about 15.85, shown as 16 miles.
            distanceText.set(Math.round(distance / 1609.344f) + getString(R.string.fmtUnitMiles));
        }
    }
}
