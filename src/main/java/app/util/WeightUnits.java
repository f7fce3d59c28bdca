package app.util;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;

/**
 * Utility methods for dealing with weight units (lbs, kg, imperial, metric etc).
 */
public class WeightUnits {
    /**
     * Rounds to the nearest pound; for example, 70 kg gives 154.32, which rounds to 154.
     */
    public static int kilogramsToPounds(double kilograms) {
        double pound = kilograms * 2.20460;
        return (int) Math.round(pound);
    }
    public static int poundsToKilograms(int pounds) {
        // For example, 154 lb gives 69.85, which rounds to 70 kg; a round trip may differ by 1.
        double kg = pounds / 2.20460;
        return (int) Math.round(kg);
    }
    public static String formatWeight(double kilograms) {
        AppPreferences preferences = SessionManager.getInstance().getPreferences();
        // Chooses the unit from isMetric. Kilograms are truncated, not rounded, while
        // pounds are rounded.
        if (preferences.isMetric()) {
            return String.valueOf((int) kilograms) + " " + GrizzlyApplication.getAppContext().getResources().getString(R.string.metric_kg);
        } else {
            int pound = kilogramsToPounds(kilograms);
            return String.valueOf(pound) + " " + GrizzlyApplication.getAppContext().getResources().getString(R.string.metric_lbs);
        }
    }
}
