/*
 * Looks up the platform's navigation bar height dimension by name and returns it in pixels.
 */
package util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes of the system's own bars, for screens that draw behind them.
 */
public class ScreenUtils {

    /**
     * The system's navigation bar height, 0 where the system declares none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 for an unknown name. getDimensionPixelSize rounds the value to
        // whole pixels at this device's density.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
