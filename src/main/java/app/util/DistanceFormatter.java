/*
 * Formats a distance given in meters as a short string in the session's chosen units. Fixed
 * thresholds switch it between a small unit, a large unit with decimals and a whole large unit.
 */
package app.util;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;

import java.text.DecimalFormat;

public class DistanceFormatter {

    public static String formatDistance(double distance) {
        if (SessionManager.getInstance().getSession().isMetricUnits()) {
            return formatMetricDistance(distance);
        } else {
            return formatImperialDistance(distance);
        }
    }

    private static String formatImperialDistance(double distance) {
        // Meters are converted to feet here, so distanceMiles holds feet. From 1 to 10 miles (5280
        // to 52800 ft) the output has up to two decimals; for example, 2000 m becomes 6561.6 ft
        // and then "1.24" miles.
        double distanceMiles = distance * 3.2808; // convert to feet
        if (distanceMiles >= 5280 && distanceMiles < 52800) { // miles
            return new DecimalFormat("#.##").format(distanceMiles / 5280.f) + " " + GrizzlyApplication.getAppContext().getString(R.string.unit_miles);
        } else if (distanceMiles >= 52800) { // whole miles
            return String.valueOf(Math.round(distanceMiles / 5280.f)) + " " + GrizzlyApplication.getAppContext().getString(R.string.unit_miles);
        } else { // feet
            return String.valueOf(Math.round(distanceMiles)) + " " + GrizzlyApplication.getAppContext().getString(R.string.unit_feet);
        }
    }

    private static String formatMetricDistance(double distance) {
        // Same bands in meters: 1500 gives "1.5" km, 25400 gives "25" km, and 999.6 rounds to
        // "1000" meters.
        if (distance >= 1000 && distance < 10000) { // km
            return new DecimalFormat("#.##").format(distance / 1000.f) + " " + GrizzlyApplication.getAppContext().getString(R.string.unit_km);
        } else if (distance >= 10000) { // whole km
            return String.valueOf(Math.round(distance / 1000.f)) + " " + GrizzlyApplication.getAppContext().getString(R.string.unit_km);
        } else { // meters
            return String.valueOf(Math.round(distance)) + " " + GrizzlyApplication.getAppContext().getString(R.string.unit_meters);
        }
    }
}
