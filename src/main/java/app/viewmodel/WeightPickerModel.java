/*
 * Holds the state of a weight picker: its range, the selected value, a flag set when the selection
 * sits one step below the minimum, and the units setting. The constructor reads the weight from
 * the loaded profile. If no profile is loaded, it returns early: every bound stays 0, no callback
 * is attached and selectedValue stays null.
 */
package app.viewmodel;

import app.realtime.ProfileManager;
import app.util.SessionManager;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.myprofile.MyProfile;

public class WeightPickerModel {

    public final ObservableBoolean unitsMetric = new ObservableBoolean();
    public final ObservableField<Integer> selectedValue = new ObservableField<>();
    /**
     * Kept up to date by the callback added in the constructor.
     */
    public final ObservableBoolean isAtMinEdge = new ObservableBoolean(false);

    private int minValue = 0;
    private int maxValue = 0;
    private int initialValue = 0;
    private int defaultValue = 0;

    public WeightPickerModel () {
        MyProfile profile = ProfileManager.getInstance().getProfile();

        if (profile == null) {
            return;
        }

        maxValue = 272;
        minValue = 40;
        defaultValue = 90;
        // Double.MIN_VALUE is the "no weight" marker and maps to 0. Any other weight is truncated,
        // so 80.9 becomes 80.
        initialValue = profile.getWeight() != Double.MIN_VALUE ? (int) profile.getWeight() : 0;

        // The callback is added before the first set, so the initial value also updates
        // isAtMinEdge. Example: with a minimum of 40, a value of 39 sets the flag to true and 40
        // sets it to false.
        selectedValue.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                isAtMinEdge.set((selectedValue.get() == getMinValue() - 1));
            }
        });

        selectedValue.set(initialValue);

        unitsMetric.set(SessionManager.getInstance().getSession().isMetricUnits());
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    /**
     * Compares the selection with the weight read at construction. Both sides are unboxed ints, so
     * 80 against 80 counts as unchanged.
     */
    public boolean isChanged() {
        return selectedValue.get() != initialValue;
    }

    public void setSelectedValue(int selectedValue) {
        this.selectedValue.set(selectedValue);
    }
}
