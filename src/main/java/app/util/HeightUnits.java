/*
 * Converts heights between centimetres and inches, and formats one as a single string in the unit
 * system that the session's setting picks.
 */
package app.util;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;

/**
 * Utility methods for heights: centimetres as the server keeps them, feet and inches for imperial
 * users.
 */
public class HeightUnits {

    public static int centimetersToInches(long centimeters) {
        // Rounds to the nearest inch: 180 cm is 70.87, giving 71.
        return (int) Math.round(centimeters / 2.54);
    }

    public static int inchesToCentimeters(int inches) {
        return (int) Math.round(inches * 2.54);
    }

    /** Whole feet of a height in inches; the rest is inches % 12. */
    public static int feetPart(int inches) {
        return inches / 12;
    }

    public static String formatHeight(long centimeters) {
        if (SessionManager.getInstance().getSession().isMetricUnits()) {
            return centimeters + " " + GrizzlyApplication.getAppContext().getString(R.string.metric_cm);
        }
        int inches = centimetersToInches(centimeters);
        // Continuing the example, 71 inches gives 5 feet and 11 inches, each number followed by
        // its string resource.
        return feetPart(inches) + GrizzlyApplication.getAppContext().getString(R.string.feet)
                + (inches % 12) + GrizzlyApplication.getAppContext().getString(R.string.inches);
    }
}
