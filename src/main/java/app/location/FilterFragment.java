/*
 * Holds the editable search-filter state for a screen: a FilterSettingsEntity plus observable
 * copies of each field that data-bound views read. onCreate fills the observables from the
 * settings through bindFilters and bindSwitches. User actions (toggles, range setters, selection
 * sheets, saved-filter and location results) write to both the entity and the observables, then go
 * through onFilterChanged, which marks the filters changed, lets the subclass react and sets the
 * host's result to OK. Height and weight are edited in centimetres and kilograms or inches and
 * pounds by the session's unit setting, while the entity keeps metric values with null for an open
 * end. Subclasses supply storage and location through the abstract methods.
 */
package app.location;

import app.api.ProfileApi;

import app.callback.FilterResetListener;

import app.util.AnalyticsTracker;
import app.util.GeoFormatter;
import app.util.HeightUnits;
import app.util.Logger;
import app.util.SessionManager;
import app.util.WeightUnits;

import app.viewmodel.BaseFragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.SavedFiltersActivity;
import com.selvevan.grizzly.entity.FilterSettingsEntity;
import com.selvevan.grizzly.entity.NamedFilterEntity;
import com.selvevan.grizzly.entity.NamedFilterEntityKt;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.enums.BodyHairEnum;
import com.selvevan.grizzly.enums.BuildEnum;
import com.selvevan.grizzly.enums.EthnicityEnum;
import com.selvevan.grizzly.enums.HIVStatusEnum;
import com.selvevan.grizzly.enums.LookingForEnum;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.enums.SaferSexPracticesEnum;
import com.selvevan.grizzly.enums.SexualPositionEnum;
import com.selvevan.grizzly.enums.TypeEnum;

import app.dialog.BodyHairSheetFactory;
import app.dialog.BodyHairSheetFragment;
import app.dialog.BuildSheetFactory;
import app.dialog.BuildSheetFragment;
import app.dialog.EthnicitySheetFactory;
import app.dialog.EthnicitySheetFragment;
import app.dialog.LookingForSheetFragment;
import app.dialog.SaferSexSheetFactory;
import app.dialog.SaferSexSheetFragment;
import app.dialog.SexualPositionDialog;
import app.dialog.SexualPositionSheetFactory;
import app.dialog.SliderDialog;
import app.dialog.TypeSheetFactory;
import app.dialog.TypeSheetFragment;

import java.util.ArrayList;
import java.util.List;

import app.realtime.ProfileManager;

import retrofit2.Call;

import app.host.BaseActivity;

public abstract class FilterFragment<T extends ViewDataBinding> extends BaseFragment<T> {
    /**
     * Current profile for bound views; seeded in onResume and replaced whenever the profile
     * listener reports a newly loaded profile.
     */
    public final ObservableField<MyProfile> profileLiveData = new ObservableField<>();
    protected final ObservableField<String> distanceText = new ObservableField<>();
    protected final ObservableBoolean distanceEnabled = new ObservableBoolean();
    /**
     * Holds either nothing or the settings' name, which bindFilters adds only when it is not
     * blank.
     */
    protected final ObservableList<String> nameFilter = new ObservableArrayList<>();
    private final ObservableField<String> ageRangeText = new ObservableField<>();
    /**
     * Mirrors the session's premium flag, refreshed on every onResume; it reads true until the
     * first resume.
     */
    private final ObservableBoolean premiumLive = new ObservableBoolean(true);
    private final ObservableBoolean metricUnits = new ObservableBoolean(true);
    private final ObservableField<String> locationText = new ObservableField<>();
    private final ObservableBoolean showOnlyActive = new ObservableBoolean(false);
    private final ObservableBoolean showOnlyNew = new ObservableBoolean(false);
    private final ObservableBoolean showOnlyTop = new ObservableBoolean(false);
    private final ObservableBoolean showOnlyPublicPhotos = new ObservableBoolean(false);
    private final ObservableBoolean stigmaFree = new ObservableBoolean(false);
    private final ObservableBoolean daddyhuntCode = new ObservableBoolean(false);
    private final ObservableField<String> heightText = new ObservableField<>();
    private final ObservableField<String> weightText = new ObservableField<>();
    private final ObservableList<LookingForEnum> lookingFor = new ObservableArrayList<>();
    private final ObservableList<BodyHairEnum> bodyHair = new ObservableArrayList<>();
    private final ObservableList<HIVStatusEnum> hivStatus = new ObservableArrayList<>();
    private final ObservableList<SaferSexPracticesEnum> saferSexPractices = new ObservableArrayList<>();
    private final ObservableList<SexualPositionEnum> sexualPositions = new ObservableArrayList<>();
    private final ObservableList<TypeEnum> type = new ObservableArrayList<>();
    private final ObservableList<BuildEnum> build = new ObservableArrayList<>();
    private final ObservableList<EthnicityEnum> ethnicity = new ObservableArrayList<>();
    private final ObservableBoolean preferredAgeRange = new ObservableBoolean(false);
    /**
     * Height bounds and selection in display units: centimetres when the session is metric, inches
     * otherwise. A value equal to its limit means that end is open and is saved as null.
     */
    private int heightMaxLimit;
    private int heightMinValue;
    private int heightMinLimit;
    private int heightMaxValue;
    /**
     * Weight selection in kilograms or pounds by the session's unit setting, paired with
     * weightMinLimit and weightMaxLimit below; a value equal to its limit means no bound on that
     * end.
     */
    private int weightMinValue;
    private int weightMaxValue;
    protected int distanceLimit;
    /**
     * Working settings shared with subclasses; each edit in this class writes here before calling
     * onFilterChanged. It must be non-null by the time bindFilters reads it.
     */
    protected FilterSettingsEntity filterSettings;
    protected int displayMode;
    /**
     * Set by onFilterChanged and read in onViewDestroyed to decide whether to send the filter
     * analytics event; nothing in this class resets it.
     */
    private boolean filtersChanged;
    /**
     * Age range as shown; a maxAge of 70 is the open upper end and is stored in the settings as
     * null.
     */
    private int minAge;
    private int maxAge;
    private int weightMinLimit;
    private int weightMaxLimit;
    /**
     * Created once on the first onResume and reused, so the same instance is added in onResume and
     * removed in onPause.
     */
    private ProfileManager.ProfileListener profileCallback;

    /**
     * While false, loadFilterSettings pushes filterSettings into the subclass on every change;
     * this class only reads the flag, so setting it is left to subclasses.
     */
    protected boolean initialized;

    /**
     * The flag is flipped in the settings first and then copied to the observable, so the view
     * always shows the stored value.
     */
    public void togglePreferredAgeRange() {
        filterSettings.setPreferredAgeRange(!filterSettings.getPreferredAgeRange());

        preferredAgeRange.set(filterSettings.getPreferredAgeRange());

        onFilterChanged();
    }

    private void loadFilterSettings() {
        if (!initialized) {
            applyFilterSettings(filterSettings);
        }
    }

    public abstract void initLocation();

    /**
     * A null in either coordinate means the user's own position: the label falls back to a fixed
     * string and any stale location name is cleared. Otherwise the coordinates are formatted once
     * and the same text is stored as the location name and shown.
     */
    private void updateLocation() {
        if (filterSettings.getLatitude() == null || filterSettings.getLongitude() == null) {
            locationText.set(getString(R.string.your_location));
            filterSettings.setLocationName(null);
        } else {
            String address = GeoFormatter.formatLocation(filterSettings.getLatitude(), filterSettings.getLongitude());

            filterSettings.setLocationName(address);

            locationText.set(address);
        }
    }

    public abstract void setMaxDistance(int maxDistance);

    /**
     * The host activity must implement FilterResetListener. Without a host, the cast of null
     * passes and the caller gets null. A host of the wrong type gets a rethrown exception naming
     * its class.
     */
    private FilterResetListener getCallback() {
        try {
            return (FilterResetListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass() + " must implement " + FilterResetListener.class.toString());
        }
    }

    /**
     * Copies the settings fields not handled by bindSwitches into observables. initSettings and
     * initLocation run first, before filterSettings is read. Each list is cleared before
     * refilling, so rebinding after a saved filter is chosen leaves no old entries; a null list
     * leaves it empty.
     */
    private void bindFilters() {
        initSettings();

        initLocation();

        metricUnits.set(SessionManager.getInstance().getSession().isMetricUnits());

        minAge = filterSettings.getMinAge();
        // A null maximum means no upper age limit and maps to 70, which updateAgeText shows as,
        // for example, "25+".
        maxAge = filterSettings.getMaxAge() == null ? 70 : filterSettings.getMaxAge();

        updateAgeText();

        hivStatus.clear();
        saferSexPractices.clear();

        if (filterSettings.getHivStatus() != null) hivStatus.addAll(filterSettings.getHivStatus());
        if (filterSettings.getSaferSexPractices() != null)
            saferSexPractices.addAll(filterSettings.getSaferSexPractices());

        stigmaFree.set(filterSettings.getStigmaFree());

        daddyhuntCode.set(filterSettings.getDaddyhuntCode());

        preferredAgeRange.set(filterSettings.getPreferredAgeRange());

        nameFilter.clear();

        // A name of only spaces counts as none, so nameFilter stays empty.
        if (filterSettings.getName() != null && !filterSettings.getName().trim().isEmpty()) {
            nameFilter.add(filterSettings.getName());
        }

        lookingFor.clear();

        if (filterSettings.getLookingFor() != null) {
            lookingFor.addAll(filterSettings.getLookingFor());
        }

        type.clear();

        if (filterSettings.getType() != null) {
            type.addAll(filterSettings.getType());
        }
    }

    /**
     * In metric the value is centimetres and printed bare, e.g. 180; otherwise it is inches, split
     * into the feet part from HeightUnits plus the remainder, e.g. 70 gives 70 % 12 = 10 for the
     * inch part.
     */
    private String formatHeight(int height) {
        if (SessionManager.getInstance().getSession().isMetricUnits()) {
            return String.valueOf(height);
        }

        return HeightUnits.feetPart(height) + getString(R.string.feet) + (height % 12) + getString(R.string.inches);
    }

    /**
     * Sets the limits from fixed 140 and 240 cm and the current values from the settings, each end
     * defaulting to its limit when the setting is null. In imperial mode the limits and stored
     * values all pass through the same centimetresToInches conversion, so they compare in one
     * unit.
     */
    private void initHeightRange() {
        if (SessionManager.getInstance().getSession().isMetricUnits()) {
            heightMaxLimit = 240;

            heightMinLimit = 140;

            heightMinValue = heightMinLimit;

            if (filterSettings.getHeightMin() != null) {
                heightMinValue = filterSettings.getHeightMin();
            }

            heightMaxValue = heightMaxLimit;

            if (filterSettings.getHeightMax() != null) {
                heightMaxValue = filterSettings.getHeightMax();
            }
        } else {
            heightMaxLimit = HeightUnits.centimetersToInches(240L);

            heightMinLimit = HeightUnits.centimetersToInches(140L);

            heightMinValue = heightMinLimit;

            if (filterSettings.getHeightMin() != null) {
                heightMinValue = HeightUnits.centimetersToInches(filterSettings.getHeightMin());
            }

            heightMaxValue = heightMaxLimit;

            if (filterSettings.getHeightMax() != null) {
                heightMaxValue = HeightUnits.centimetersToInches(filterSettings.getHeightMax());
            }
        }
    }

    /**
     * Copies the switch flags and remaining lists into observables, then recomputes location,
     * height and weight. Each range init must run before its text update, which compares values
     * against the limits the init sets.
     */
    private void bindSwitches() {
        showOnlyActive.set(filterSettings.isShowOnlyActive());

        showOnlyNew.set(filterSettings.isShowOnlyNew());

        showOnlyTop.set(filterSettings.isShowOnlyTop());

        showOnlyPublicPhotos.set(filterSettings.isShowOnlyUsersWithPublicPhotos());

        bodyHair.clear();
        sexualPositions.clear();
        build.clear();
        ethnicity.clear();

        if (filterSettings.getBodyHair() != null) {
            bodyHair.addAll(filterSettings.getBodyHair());
        }

        if (filterSettings.getSexualPositions() != null) {
            sexualPositions.addAll(filterSettings.getSexualPositions());
        }

        if (filterSettings.getBuild() != null) {
            build.addAll(filterSettings.getBuild());
        }

        if (filterSettings.getEthnicity() != null) {
            ethnicity.addAll(filterSettings.getEthnicity());
        }

        updateLocation();

        initHeightRange();

        updateHeightText();

        initWeightRange();

        updateWeightText();
    }

    /**
     * Same scheme as initHeightRange with fixed 40 and 272 kg, converted to pounds through
     * WeightUnits when the session is not metric.
     */
    private void initWeightRange() {
        if (SessionManager.getInstance().getSession().isMetricUnits()) {
            weightMaxLimit = 272;

            weightMinLimit = 40;

            weightMinValue = weightMinLimit;

            if (filterSettings.getWeightMin() != null) {
                weightMinValue = filterSettings.getWeightMin();
            }

            weightMaxValue = weightMaxLimit;

            if (filterSettings.getWeightMax() != null) {
                weightMaxValue = filterSettings.getWeightMax();
            }
        } else {
            weightMaxLimit = WeightUnits.kilogramsToPounds(272.0);

            weightMinLimit = WeightUnits.kilogramsToPounds(40.0);

            weightMinValue = weightMinLimit;

            if (filterSettings.getWeightMin() != null) {
                weightMinValue = WeightUnits.kilogramsToPounds(filterSettings.getWeightMin());
            }

            weightMaxValue = weightMaxLimit;

            if (filterSettings.getWeightMax() != null) {
                weightMaxValue = WeightUnits.kilogramsToPounds(filterSettings.getWeightMax());
            }
        }
    }

    private void updateAgeText() {
        // a maximum age of 70 stands for "no upper limit"
        if (maxAge == 70)
            ageRangeText.set(minAge + "+");
        else
            ageRangeText.set(minAge + "-" + maxAge);
    }

    /**
     * Writes the height selection back in centimetres. An end equal to its limit is stored as
     * null, meaning unbounded: a metric minimum of 140 with limit 140 clears heightMin, while 160
     * stores 160. In imperial mode the inches are converted back first.
     */
    private void saveHeightRange() {
        if (heightMinValue == heightMinLimit) {
            filterSettings.setHeightMin(null);
        } else {
            int value = heightMinValue;

            if (!SessionManager.getInstance().getSession().isMetricUnits()) {
                value = HeightUnits.inchesToCentimeters(heightMinValue);
            }

            filterSettings.setHeightMin(value);
        }

        if (heightMaxValue == heightMaxLimit) {
            filterSettings.setHeightMax(null);
        } else {
            int value = heightMaxValue;

            if (!SessionManager.getInstance().getSession().isMetricUnits()) {
                value = HeightUnits.inchesToCentimeters(heightMaxValue);
            }

            filterSettings.setHeightMax(value);
        }
    }

    /**
     * Builds the label from the open ends: both at their limits gives the no-preference string,
     * only the upper end open gives "min+", and the remaining cases show "min-max" through
     * formatHeight.
     */
    private void updateHeightText() {
        if (heightMinValue == heightMinLimit && heightMaxValue == heightMaxLimit) {
            heightText.set(getString(R.string.no_preference));
        } else if (heightMinValue == heightMinLimit) {
            heightText.set(formatHeight(heightMinValue) + "-" + formatHeight(heightMaxValue));
        } else if (heightMaxValue == heightMaxLimit) {
            heightText.set(formatHeight(heightMinValue) + "+");
        } else {
            heightText.set(formatHeight(heightMinValue) + "-" + formatHeight(heightMaxValue));
        }
    }

    /**
     * Mirror of saveHeightRange for weight: ends at their limits become null, others are stored in
     * kilograms, converted from pounds when not metric.
     */
    private void saveWeightRange() {
        if (weightMinValue == weightMinLimit) {
            filterSettings.setWeightMin(null);
        } else {
            int value = weightMinValue;

            if (!SessionManager.getInstance().getSession().isMetricUnits()) {
                value = WeightUnits.poundsToKilograms(weightMinValue);
            }

            filterSettings.setWeightMin(value);
        }

        if (weightMaxValue == weightMaxLimit) {
            filterSettings.setWeightMax(null);
        } else {
            int value = weightMaxValue;

            if (!SessionManager.getInstance().getSession().isMetricUnits()) {
                value = WeightUnits.poundsToKilograms(weightMaxValue);
            }

            filterSettings.setWeightMax(value);
        }
    }

    /**
     * Same label rules as updateHeightText, but the numbers print without unit formatting, e.g. a
     * minimum of 60 with the maximum at its limit gives "60+".
     */
    private void updateWeightText() {
        if (weightMinValue == weightMinLimit && weightMaxValue == weightMaxLimit) {
            weightText.set(getString(R.string.no_preference));
        } else if (weightMinValue == weightMinLimit) {
            weightText.set(weightMinValue + "-" + weightMaxValue);
        } else if (weightMaxValue == weightMaxLimit) {
            weightText.set(weightMinValue + "+");
        } else {
            weightText.set(weightMinValue + "-" + weightMaxValue);
        }
    }

    /**
     * The selection handlers below share one shape: on a confirmed choice they store the list in
     * the settings, rebuild the observable list (left empty for null) and report the change; an
     * aborted sheet changes nothing.
     */
    private void onBodyHairSelected(List<BodyHairEnum> values, boolean aborted) {
        if (!aborted) {
            filterSettings.setBodyHair(values);
            bodyHair.clear();
            if (values != null)
                bodyHair.addAll(values);

            onFilterChanged();
        }
    }

    private void onBuildSelected(List<BuildEnum> values, boolean aborted) {
        if (!aborted) {
            filterSettings.setBuild(values);
            build.clear();
            if (values != null)
                build.addAll(values);
            onFilterChanged();
        }
    }

    private void onEthnicitySelected(List<EthnicityEnum> values, boolean aborted) {
        if (!aborted) {
            filterSettings.setEthnicity(values);
            ethnicity.clear();
            if (values != null)
                ethnicity.addAll(values);
            onFilterChanged();
        }
    }

    private void onLookingForSelected(List<LookingForEnum> values, boolean aborted) {
        if (!aborted) {
            filterSettings.setLookingFor(values);
            lookingFor.clear();
            if (values != null) {
                lookingFor.addAll(values);
            }
            onFilterChanged();
        }
    }

    private void onSaferSexSelected(List<SaferSexPracticesEnum> values, boolean aborted) {
        if (!aborted) {
            filterSettings.setSaferSafePractices(values);
            saferSexPractices.clear();
            if (values != null)
                saferSexPractices.addAll(values);
            onFilterChanged();
        }
    }

    /**
     * Like the handlers above, this one ignores an aborted selection, so an aborted dialog leaves
     * the positions untouched.
     */
    private void onSexualPositionSelected(List<SexualPositionEnum> values, boolean aborted) {
        if (!aborted) {
            filterSettings.setSexualPositions(values);

            sexualPositions.clear();

            if (values != null) {
                sexualPositions.addAll(values);
            }

            onFilterChanged();
        }
    }

    private void onTypeSelected(List<TypeEnum> values, boolean aborted) {
        if (!aborted) {
            filterSettings.setType(values);
            type.clear();
            if (values != null)
                type.addAll(values);
            onFilterChanged();
        }
    }

    /**
     * Only a confirmed name triggers a save. The progress indicator shown here is dismissed by
     * SavePresetCallback on success, API error and network failure alike. The request is queued on
     * requestTracker under the save_filter_preset tag.
     */
    private void onSavePreset(String name, boolean aborted) {
        if (!aborted) {
            showProgress(R.string.progress);

            Call<Void> call = ProfileApi.getInstance().saveFilter(new NamedFilterEntity(name, filterSettings));

            requestTracker.enqueue(call, new SavePresetCallback(this, requestTracker), "save_filter_preset");
        }
    }

    public abstract void resetSettings();

    public abstract void setFilterName(String name);

    /**
     * Pushes settings into the subclass; readFilterSettings returns its view of them, and
     * onActivityResult uses the pair to replace filterSettings.
     */
    public abstract void applyFilterSettings(FilterSettingsEntity filterSettings);

    public abstract void notifyFilterChanged();

    public abstract FilterSettingsEntity readFilterSettings();

    public abstract void showSavedFiltersDialog();

    /**
     * Called first in bindFilters, before any observable is filled from filterSettings.
     */
    protected abstract void initSettings();

    /**
     * Handles two request codes: 133 re-reads the settings from the subclass and refreshes the
     * location label; 134 is the saved-filters screen opened by openSavedFilters. Results other
     * than RESULT_OK are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 133:
                if (resultCode == Activity.RESULT_OK) {
                    filterSettings = readFilterSettings();

                    updateLocation();

                    onFilterChanged();
                }
                break;

            case 134:
                if (resultCode == Activity.RESULT_OK) {
                    // Without the chosen-filter extra nothing happens; with it, the id is looked
                    // up among the current profile's saved filters.
                    if (data.hasExtra("extra_choosen_filter")) {
                        final long id = data.getLongExtra("extra_choosen_filter", 0L);

                        final NamedFilterEntity item = NamedFilterEntityKt.findNamedFilterEntityById(id, ProfileManager.getInstance().getProfile().getFilters());

                        // Order matters: the subclass receives the saved values first,
                        // filterSettings is re-read from it, and only then are the observables
                        // rebuilt through bindFilters and bindSwitches. An unknown id shows a
                        // failure toast and leaves the current filters in place.
                        if (item != null) {
                            applyFilterSettings(item.getValue());
                            filterSettings = readFilterSettings();
                            onFilterChanged();
                            setFilterName(item.getName());
                            bindFilters();
                            bindSwitches();
                        } else {
                            Toast.makeText(getContext(), R.string.save_filter_failed, Toast.LENGTH_LONG).show();
                        }
                    }
                }

                break;
        }
    }

    /**
     * The premium-gated dialogs pass a new list copied from the current one, or an empty one for
     * null, so the sheet's edits reach the settings only through the callback; non-premium
     * sessions open the premium screen instead.
     */
    public void showBodyHairDialog() {
        if (SessionManager.getInstance().getSession().isPremium()) {
            final BodyHairSheetFragment dialog = BodyHairSheetFactory.newInstance(filterSettings.getBodyHair() != null ? new ArrayList<>(filterSettings.getBodyHair()) : new ArrayList<>());

            dialog.setCallback((values, aborted) -> onBodyHairSelected(values, aborted));

            dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
        } else {
            showPremium(PremiumOpenedEnum.FILTER_BODY_HAIR);
        }
    }

    public void showBuildDialog() {
        if (SessionManager.getInstance().getSession().isPremium()) {
            final BuildSheetFragment dialog = BuildSheetFactory.newInstance(filterSettings.getBuild() != null ? new ArrayList<>(filterSettings.getBuild()) : new ArrayList<>());

            dialog.setCallback((values, aborted) -> onBuildSelected(values, aborted));

            dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
        } else {
            showPremium(PremiumOpenedEnum.FILTER_BODY_HAIR);
        }
    }

    public void showEthnicityDialog() {
        if (SessionManager.getInstance().getSession().isPremium()) {
            final EthnicitySheetFragment dialog = EthnicitySheetFactory.newInstance(filterSettings.getEthnicity() != null ? new ArrayList<>(filterSettings.getEthnicity()) : new ArrayList<>());

            dialog.setCallback((values, aborted) -> onEthnicitySelected(values, aborted));

            dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
        } else {
            showPremium(PremiumOpenedEnum.FILTER_BODY_HAIR);
        }
    }

    public void showLookingForDialog() {
        // Unlike the other sheets, the stored list is passed as is, so it may be null and is not
        // copied.
        final LookingForSheetFragment dialog = LookingForSheetFragment.newInstance(filterSettings.getLookingFor(), Boolean.FALSE);

        dialog.setCallback((values, aborted) -> onLookingForSelected(values, aborted));

        dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
    }

    /**
     * Resets every filter to its open state in both the settings and the observables, then
     * notifies the host. Each range setter calls onFilterChanged, so the subclass is notified
     * several times. Height and weight are reset by passing their own limits, which the save
     * methods turn into nulls. The host must implement FilterResetListener, as getCallback is used
     * three times at the end.
     */
    public void clearFilters() {
        resetSettings();

        // Coordinates are cleared before updateLocation so the label falls back to the
        // own-location text.
        filterSettings.setLongitude(null);
        filterSettings.setLatitude(null);
        updateLocation();

        showOnlyNew.set(false);
        filterSettings.setShowOnlyNew(false);

        showOnlyTop.set(false);
        filterSettings.setShowOnlyTop(false);

        showOnlyPublicPhotos.set(false);
        filterSettings.setShowOnlyUsersWithPublicPhotos(false);

        // 70 is the open upper end, so the stored maxAge becomes null.
        setAgeRange(18, 70);

        showOnlyActive.set(false);
        filterSettings.setShowOnlyActive(false);

        daddyhuntCode.set(false);
        filterSettings.setDaddyhuntCode(false);

        stigmaFree.set(false);
        filterSettings.setStigmaFree(false);

        filterSettings.setLookingFor(null);
        lookingFor.clear();
        filterSettings.setType(null);
        type.clear();
        filterSettings.setSexualPositions(null);
        sexualPositions.clear();
        setHeightRange(heightMinLimit, heightMaxLimit);
        setWeightRange(weightMinLimit, weightMaxLimit);
        filterSettings.setBodyHair(null);
        bodyHair.clear();
        filterSettings.setBuild(null);
        build.clear();
        filterSettings.setEthnicity(null);
        ethnicity.clear();
        filterSettings.setHivStatus(null);
        hivStatus.clear();
        filterSettings.setSaferSafePractices(null);
        saferSexPractices.clear();

        preferredAgeRange.set(false);
        filterSettings.setPreferredAgeRange(false);

        nameFilter.clear();
        filterSettings.setName(null);

        loadFilterSettings();

        // Rebuilds the switch and list observables and recomputes location, height and weight text
        // from the cleared settings.
        bindSwitches();

        getCallback().onFiltersReset();

        getCallback().refreshFilterViews();

        getCallback().refreshSummary();
    }

    /**
     * Uses request code 134, the case handled for saved filters in onActivityResult.
     */
    public void openSavedFilters() {
        getActivity().startActivityForResult(new Intent(getContext(), SavedFiltersActivity.class), 134);
    }

    protected void showPremium(PremiumOpenedEnum source) {
        getActivity().startActivity(PremiumActivity.createIntent(getActivity(), source));
    }

    public abstract void showPremiumGate();

    public void showHeightPremium() {
        showPremium(PremiumOpenedEnum.FILTER_HEIGHT);
    }

    public void showWeightPremium() {
        showPremium(PremiumOpenedEnum.FILTER_WEIGHT);
    }

    public ObservableField<String> getAgeRangeText() {
        return ageRangeText;
    }

    /**
     * This sheet and the type sheet below open without a premium check, unlike body hair, build,
     * ethnicity and positions.
     */
    public void showSaferSexDialog() {
        final SaferSexSheetFragment dialog = SaferSexSheetFactory.newInstance(filterSettings.getSaferSexPractices() != null ? new ArrayList<>(filterSettings.getSaferSexPractices()) : new ArrayList<>());

        dialog.setCallback((values, aborted) -> onSaferSexSelected(values, aborted));

        dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
    }

    public ObservableList getBodyHair() {
        return bodyHair;
    }

    public void showSexualPositionDialog() {
        if (SessionManager.getInstance().getSession().isPremium()) {
            final SexualPositionDialog dialog = SexualPositionSheetFactory.newInstance(filterSettings.getSexualPositions() != null ? new ArrayList<>(filterSettings.getSexualPositions()) : new ArrayList<>(), false);

            dialog.setCallback((values, aborted) -> onSexualPositionSelected(values, aborted));

            dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
        } else {
            showPremium(PremiumOpenedEnum.FILTER_SEXUAL_POSITION);
        }
    }

    public ObservableList getBuild() {
        return build;
    }

    public void showTypeDialog() {
        final TypeSheetFragment dialog = TypeSheetFactory.newInstance(filterSettings.getType() != null ? new ArrayList<>(filterSettings.getType()) : new ArrayList<>());

        dialog.setCallback((values, aborted) -> onTypeSelected(values, aborted));

        dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public ObservableField<String> getDistanceText() {
        return distanceText;
    }

    public ObservableBoolean getDistanceEnabled() {
        return distanceEnabled;
    }

    public void showSavePresetDialog() {
        if (SessionManager.getInstance().getSession().isPremium()) {
            // Prompts for the preset name; the callback hands the entered text to onSavePreset.
            final SliderDialog dialog = SliderDialog.newInstance(getString(R.string.save_as), "", getString(R.string.save), 1, 1, 100, 0);

            dialog.setCallback((value, aborted) -> onSavePreset(value, aborted));

            dialog.show(getActivity().getSupportFragmentManager(), null);
        } else {
            showPremium(PremiumOpenedEnum.SAVED_FILTERS);
        }
    }

    public ObservableList getEthnicity() {
        return ethnicity;
    }

    /**
     * Common end of every edit: marks the filters as changed for analytics, pushes settings to the
     * subclass through loadFilterSettings while not initialized, lets the subclass react, then
     * reports RESULT_OK to the host activity.
     */
    protected void onFilterChanged() {
        filtersChanged = true;

        loadFilterSettings();

        notifyFilterChanged();

        try {
            getActivity().setResult(Activity.RESULT_OK);
        } catch (NullPointerException e) {
            // no host activity to report the result to
        }
    }

    public ObservableField<String> getHeightText() {
        return heightText;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the add in onResume, so the listener does not update the fragment while it is
        // paused.
        ProfileManager.getInstance().removeListener(profileCallback);
    }

    public ObservableField<String> getLocationText() {
        return locationText;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume, so a change to the premium status made while away is reflected.
        premiumLive.set(SessionManager.getInstance().getSession().isPremium());

        profileLiveData.set(ProfileManager.getInstance().getProfile());

        if (profileCallback == null) {
            // Built once; later resumes re-add this same instance.
            profileCallback = new ProfileManager.ProfileListener((BaseActivity) getActivity()) {
                @Override
                public void onError() {
                    Logger.error("Error occurred while fetching for user profile data");
                }

                @Override
                public void onLoaded(MyProfile profile) {
                    FilterFragment.this.profileLiveData.set(profile);
                }
            };
        }

        ProfileManager.getInstance().addListener(profileCallback);
    }

    public ObservableList getLookingFor() {
        return lookingFor;
    }

    public int getHeightMaxLimit() {
        return heightMaxLimit;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // bindFilters must run first: it calls initSettings and initLocation before filterSettings
        // is read, and bindSwitches relies on the same settings.
        bindFilters();
        bindSwitches();
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getDistanceLimit() {
        return distanceLimit;
    }

    public void toggleShowOnlyActive() {
        // The analytics event fires on each toggle, in either direction, and this switch has no
        // premium check.
        AnalyticsTracker.trackFilterOnline();

        filterSettings.setShowOnlyActive(!filterSettings.isShowOnlyActive());

        showOnlyActive.set(filterSettings.isShowOnlyActive());

        onFilterChanged();
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();

        // Analytics fires only when some change went through onFilterChanged. Integer.MIN_VALUE
        // marks an open maximum age and an unset or non-positive distance; a distance of 0 is sent
        // as MIN_VALUE.
        loadFilterSettings();

        if (filtersChanged) {
            Integer d = filterSettings.getDistance();
            AnalyticsTracker.trackFilterSet(
                    filterSettings.getMinAge(),
                    filterSettings.getMaxAge() == null ? Integer.MIN_VALUE : filterSettings.getMaxAge(),
                    (d != null && d > 0) ? d : Integer.MIN_VALUE
            );
        }
    }

    public int getWeightMaxValue() {
        return weightMaxValue;
    }

    public void toggleShowOnlyNew() {
        // For non-premium sessions the observable is forced back to false so a switch bound to it
        // flips back, and the settings stay unchanged; the same applies to the public-photos
        // toggle below.
        if (SessionManager.getInstance().getSession().isPremium()) {
            filterSettings.setShowOnlyNew(!filterSettings.isShowOnlyNew());

            showOnlyNew.set(filterSettings.isShowOnlyNew());

            onFilterChanged();
        } else {
            showOnlyNew.set(false);

            showPremium(PremiumOpenedEnum.FILTER_NEW);
        }
    }

    public int getWeightMaxLimit() {
        return weightMaxLimit;
    }

    public void toggleShowOnlyPublicPhotos() {
        if (SessionManager.getInstance().getSession().isPremium()) {
            filterSettings.setShowOnlyUsersWithPublicPhotos(!filterSettings.isShowOnlyUsersWithPublicPhotos());

            showOnlyPublicPhotos.set(filterSettings.isShowOnlyUsersWithPublicPhotos());

            onFilterChanged();
        } else {
            showOnlyPublicPhotos.set(false);

            showPremium(PremiumOpenedEnum.FILTER_USERS_WITH_PUBLIC_PHOTOS);
        }
    }

    public ObservableBoolean getMetricUnits() {
        return metricUnits;
    }

    /**
     * Keeps the ages as given for display but saves null as the maximum when it is 70: (25, 70)
     * shows "25+" with no upper bound saved, while (25, 40) shows "25-40" and saves 40.
     */
    public void setAgeRange(int min, int max) {
        minAge = min;
        maxAge = max;

        updateAgeText();

        filterSettings.setMinAge(minAge);
        filterSettings.setMaxAge(maxAge == 70 ? null : max);

        onFilterChanged();
    }

    public int getMinAge() {
        return minAge;
    }

    public int getHeightMinLimit() {
        return heightMinLimit;
    }

    public int getWeightMinValue() {
        return weightMinValue;
    }

    /**
     * Values are in display units, centimetres or inches. Saving runs before the text update; both
     * compare against the current limits, so passing the limits clears the range.
     */
    public void setHeightRange(int min, int max) {
        heightMinValue = min;

        heightMaxValue = max;

        saveHeightRange();

        updateHeightText();

        onFilterChanged();
    }

    public int getWeightMinLimit() {
        return weightMinLimit;
    }

    public ObservableList getNameFilter() {
        return nameFilter;
    }

    public ObservableBoolean getPreferredAgeRange() {
        return preferredAgeRange;
    }

    /**
     * Weight counterpart of setHeightRange, in kilograms or pounds; passing the limits clears the
     * range.
     */
    public void setWeightRange(int min, int max) {
        weightMinValue = min;

        weightMaxValue = max;

        saveWeightRange();

        updateWeightText();

        onFilterChanged();
    }

    public ObservableBoolean getPremiumLive() {
        return premiumLive;
    }

    public ObservableField<MyProfile> getProfileLiveData() {
        return profileLiveData;
    }

    public ObservableList getSaferSexPractices() {
        return saferSexPractices;
    }

    public ObservableList<SexualPositionEnum> getSexualPositions() {
        return sexualPositions;
    }

    public ObservableBoolean getShowOnlyActive() {
        return showOnlyActive;
    }

    public ObservableBoolean getShowOnlyNew() {
        return showOnlyNew;
    }

    public ObservableBoolean getShowOnlyPublicPhotos() {
        return showOnlyPublicPhotos;
    }

    public ObservableList getType() {
        return type;
    }

    public ObservableField<String> getWeightText() {
        return weightText;
    }

    public int getHeightMinValue() {
        return heightMinValue;
    }

    public int getHeightMaxValue() {
        return heightMaxValue;
    }

    public ObservableList<HIVStatusEnum> getHivStatus() {
        return hivStatus;
    }
}
