/*
 * Provides one static check, isEnabled, which always returns true.
 */
package app.util;

public class AlwaysTrueCheck {
    public static boolean isEnabled() {
        return true;
    }
}
