/*
 * Helpers for device locations: the age of a fix, the distance between two fixes, and a display
 * string that tries the geocoder before falling back to the raw numbers.
 */
package app.util;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import com.selvevan.grizzly.GrizzlyApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Location helpers: how old or how far a fix is, and a readable name for coordinates.
 */
public class GeoFormatter {

    private GeoFormatter() {}

    /**
     * Whether the fix is older than amount of the Calendar field (for example 10 MINUTE).
     */
    public static boolean isOutdated(Location location, int calendarField, int amount) {
        Calendar limit = Calendar.getInstance();
        limit.add(calendarField, -amount);
        // Both sides are UTC epoch milliseconds, so time zones play no part. At 12:00 with MINUTE
        // and 10, the limit is 11:50, and a fix from 11:45 is outdated.
        return location.getTime() < limit.getTimeInMillis();
    }

    public static boolean isFartherThan(Location first, Location second, int kilometers) {
        // distanceTo gives metres as a float: 5 km means 5000 m, and exactly 5000 m is not
        // farther.
        return first.distanceTo(second) > kilometers * 1000f;
    }

    /**
     * The place name (city, region, country) when the geocoder knows it, else the coordinates.
     */
    public static String formatLocation(double latitude, double longitude) {
        try {
            Geocoder geocoder = new Geocoder(GrizzlyApplication.getAppContext(), Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                List<String> parts = new ArrayList<>();
                for (String part : new String[]{address.getLocality(), address.getAdminArea(), address.getCountryName()}) {
                    // Skips empty parts and repeats, so a city whose region has the same name
                    // appears once.
                    if (!TextUtils.isEmpty(part) && !parts.contains(part)) parts.add(part);
                }
                if (!parts.isEmpty()) return TextUtils.join(", ", parts);
            }
        } catch (IOException | IllegalArgumentException e) {
            Logger.log("Geocoder failed: " + e.getMessage());
        }
        // Locale.US keeps a dot as the decimal mark, so 48.85661, 2.35222 becomes "48.8566,
        // 2.3522". Reached when there is no result, no usable part or a caught failure.
        return String.format(Locale.US, "%.4f, %.4f", latitude, longitude);
    }
}
