package app.discover;

import android.content.Intent;

import app.location.FilterFragment;
import app.ui.binding.RangeFilterBinding;
import app.util.AppPreferences;
import app.util.SessionManager;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.filter.discover.DiscoverFilterLocationPickerActivity;
import com.selvevan.grizzly.entity.FilterSettingsEntity;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;

/**
 * Filters of the discover grid. A preset's name is stored where the discover grid reads its
 * summary text, and any later change clears it again.
 */
public class DiscoverFilterViewModel extends FilterFragment<RangeFilterBinding> {

    private static AppPreferences preferences() {
        return SessionManager.getInstance().getPreferences();
    }

    @Override
    protected void initSettings() {
        filterSettings = preferences().loadDiscoverFilters();
    }

    @Override
    public void initLocation() {
        // The default discover distance is the farthest the user's tier may search.
        distanceLimit = FilterSettingsEntity.discover().getDistance();
        updateDistance();
    }

    @Override
    public void setMaxDistance(int maxDistance) {
        filterSettings.setDistance(maxDistance);
        updateDistance();
        onFilterChanged();
    }

    @Override
    public void resetSettings() {
        filterSettings.setDistance(FilterSettingsEntity.discover().getDistance());
        updateDistance();
    }

    @Override
    public void setFilterName(String name) {
        preferences().setUserId(name);
    }

    @Override
    public void applyFilterSettings(FilterSettingsEntity filterSettings) {
        preferences().saveDiscoverFilters(filterSettings);
    }

    @Override
    public void notifyFilterChanged() {
        preferences().clearUserId();
        GrizzlyApplication.notifyFiltersChanged();
    }

    @Override
    public FilterSettingsEntity readFilterSettings() {
        return preferences().loadDiscoverFilters();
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
            getActivity().startActivityForResult(new Intent(getContext(), DiscoverFilterLocationPickerActivity.class), 133);
        } else {
            showPremium(PremiumOpenedEnum.LOCATION);
        }
    }

    /**
     * Distances are metres; the text is whole kilometres or rounded miles, as on the grid.
     */
    private void updateDistance() {
        Integer distance = filterSettings.getDistance();
        distanceEnabled.set(distance != null && distance > 0);
        if (!distanceEnabled.get()) {
            distanceText.set("");
        } else if (SessionManager.getInstance().getSession().isMetricUnits()) {
            distanceText.set(distance / 1000 + getString(R.string.fmtUnitKm));
        } else {
            distanceText.set(Math.round(distance / 1609.344f) + getString(R.string.fmtUnitMiles));
        }
    }
}
