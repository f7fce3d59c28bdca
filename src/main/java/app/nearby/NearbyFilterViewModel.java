package app.nearby;

import android.content.Intent;

import app.location.FilterFragment;
import app.ui.binding.RangeFilterBinding;
import app.util.AppPreferences;
import app.util.SessionManager;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.filter.nearby.NearbyFilterLocationPickerActivity;
import com.selvevan.grizzly.entity.FilterSettingsEntity;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;

/**
 * Filters of the nearby grid, kept as the default filters. A preset's name is stored where the
 * nearby grid reads its summary text, and any later change clears it again.
 */
public class NearbyFilterViewModel extends FilterFragment<RangeFilterBinding> {

    private static AppPreferences preferences() {
        return SessionManager.getInstance().getPreferences();
    }

    @Override
    protected void initSettings() {
        filterSettings = preferences().loadDefaultFilters();
    }

    @Override
    public void initLocation() {
        // The slider reaches as far as the discover grid does for the user's tier.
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
        filterSettings.setDistance(FilterSettingsEntity.defaults().getDistance());
        updateDistance();
    }

    @Override
    public void setFilterName(String name) {
        preferences().setSessionToken(name);
    }

    @Override
    public void applyFilterSettings(FilterSettingsEntity filterSettings) {
        preferences().saveDefaultFilters(filterSettings);
    }

    @Override
    public void notifyFilterChanged() {
        preferences().clearSessionToken();
        GrizzlyApplication.notifyFiltersChanged();
    }

    @Override
    public FilterSettingsEntity readFilterSettings() {
        return preferences().loadDefaultFilters();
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
            getActivity().startActivityForResult(new Intent(getContext(), NearbyFilterLocationPickerActivity.class), 133);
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
