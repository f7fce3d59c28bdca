/*
 * Holds the state of a height picker: bounds in centimetres and in feet and inches, the profile's
 * stored height, and the current choice. The constructor reads the profile height and the metric
 * preference. After that, setHeight changes the current value, and each change recomputes the
 * min-height flag and the displayed text. Callers compare against the starting value with
 * isChanged.
 */
package app.viewmodel;

import app.realtime.ProfileManager;
import app.util.SessionManager;
import app.util.HeightUnits;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.myprofile.MyProfile;

public class HeightPickerViewModel {
    public final ObservableBoolean useMetric = new ObservableBoolean();
    public final ObservableBoolean atMinHeight = new ObservableBoolean(false);
    public final ObservableField<String> heightText = new ObservableField<>();
    public final ObservableField<String> inchesText = new ObservableField<>();

    public int getDefaultHeight() {
        return defaultHeight;
    }

    public int getDefaultFeet() {
        return defaultFeet;
    }

    public int getMaxFeet() {
        return maxFeet;
    }

    /**
     * The profile height at construction, kept so isChanged can tell whether the user moved away
     * from it; it stays 0 when there was no profile.
     */
    private int originalHeight = 0;
    public int getCurrentHeight() {
        return currentHeight;
    }

    public int getMinInches() {
        return minInches;
    }

    private int maxHeight = 0;
    private int minHeight = 0;

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMinFeet() {
        return minFeet;
    }

    public int getDefaultInches() {
        return defaultInches;
    }

    public int getMinHeight() {
        return minHeight;
    }

    private int defaultHeight = 0;
    private int minFeet = 0;
    private int minInches = 0;
    private int defaultInches = 0;
    private int defaultFeet = 0;
    private int maxFeet = 0;
    private int currentHeight = 0;

    public boolean isChanged() {
        return originalHeight != currentHeight;
    }

    public void setHeight(final int height) {
        currentHeight = height;
        // True only when height is exactly one below minHeight, which is 139 with the bounds set
        // in the constructor; any other value, including 140, clears the flag.
        atMinHeight.set(height == minHeight - 1);
        updateText();
    }

    public HeightPickerViewModel() {
        MyProfile profile = ProfileManager.getInstance().getProfile();
        // Without a profile every bound and height stays 0, useMetric stays false and both text
        // fields stay null.
        if (profile == null) {
            return;
        }
        maxHeight = 240;
        minHeight = 140;
        defaultHeight = 170;
        minFeet = 4;
        minInches = 7;
        defaultFeet = 5;
        maxFeet = 7;
        defaultInches = 7;

        // Double.MIN_VALUE marks an unset height and becomes 0; otherwise the cast truncates, so
        // 175.9 is stored as 175.
        originalHeight = (profile.getHeight() != Double.MIN_VALUE) ? (int) profile.getHeight() : 0;
        currentHeight = originalHeight;
        atMinHeight.set(currentHeight == minHeight - 1);
        useMetric.set(SessionManager.getInstance().getPreferences().isMetric());
        updateText();
    }

    private void updateText() {
        // The preference is read again here rather than from useMetric, so the text follows the
        // current setting; the metric branch leaves inchesText untouched.
        if (SessionManager.getInstance().getPreferences().isMetric()) {
            heightText.set(String.valueOf(currentHeight));
        } else {
            // The centimetres are converted to whole inches first. Example: 178 gives 70 inches,
            // which is 5 ft 10.
            int inches = HeightUnits.centimetersToInches(currentHeight);
            int feet = HeightUnits.feetPart(inches);
            heightText.set(String.valueOf(feet));
            // Inches past the whole feet: 70 % 12 gives 10.
            inchesText.set(String.valueOf(inches % 12));
        }
    }
}
