/*
 * Static helpers with no shared state: clipboard copy, dp-to-pixel conversion, SHA-1 hex hashing,
 * system bar and action bar heights, time zone offset, a null-or-empty check, and reading an
 * OkHttp request body as text. getNavigationBarHeight picks one of two private helpers by API
 * level.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.util.TypedValue;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TimeZone;

import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Various helper methods and utilities.
 */
@SuppressWarnings("unused")
public class AppUtils {

    /**
     * Copy a string to system clipboard.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", text));
    }

    /**
     * Convert dp value to screen pixels.
     */
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Multiplies by the display density and rounds to the nearest pixel; for example, 16 dp at
        // density 2.625 is 42.0, so 42 px.
        return Math.round(dp * density);
    }

    /**
     * Compute SHA-1 hash of a string.
     */
    public static String sha1Hex(String original) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // Logs the input length before hashing.
        Logger.log("origin length: " + original.length());
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.reset();
        md.update(original.getBytes(StandardCharsets.UTF_8));
        // Signum 1 makes the digest a positive number; toString(16) drops leading zeros, so a
        // digest whose first byte is below 0x10 gives a string shorter than 40 characters.
        BigInteger bi = new BigInteger(1, md.digest());
        return bi.toString(16);
    }

    /**
     * Determine the height of the navigation bar on current device.
     */
    public static int getNavigationBarHeight(Context context) {
        // API 30 and later read the current window insets; older versions fall back to the system
        // dimen resource.
        if (Build.VERSION.SDK_INT >= 30)
            return getNavBarHeightApi30(context);
        else
            return getNavBarHeightLegacy(context);
    }

    @TargetApi(30)
    private static int getNavBarHeightApi30(Context context) {
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        // Returns 0 when no window manager is available.
        if (windowManager == null) return 0;
        WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
        WindowInsets windowInsets = metrics.getWindowInsets();
        // Only the bottom inset is used, so a navigation bar placed at a side edge gives 0.
        Insets insets = windowInsets.getInsets(WindowInsets.Type.navigationBars());
        return insets.bottom;
    }

    @SuppressWarnings("deprecation")
    private static int getNavBarHeightLegacy(Context context) {
        int result = 0;
        // Looks up the system dimen by name; an id of 0 means it does not exist, and the method
        // returns 0.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Determine the height of the status bar on current device.
     */
    @SuppressWarnings("deprecation")
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Get the timezone offset of the user.
     *
     * @return ms
     */
    public static int getTimeZoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        // getRawOffset leaves out daylight saving; a zone at UTC+1 with summer time still gives
        // 3600000 ms in summer.
        return tz != null ? tz.getRawOffset() : 0;
    }

    /**
     * Get the height of the action bar from current device's theme.
     */
    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // Resolves the theme attribute with this raw id, following references; if it does not
        // resolve, the height stays 0.
        if (context.getTheme().resolveAttribute(2130968583, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    public static boolean isNullOrEmpty(String input) { return input == null || input.isEmpty(); }

    public static String requestBodyToString(RequestBody requestBody) {
        try {
            final Buffer buffer = new Buffer();
            // A null body gives an empty string, and an IOException while writing returns the
            // fixed text "did not work" instead of throwing.
            if (requestBody != null)
                requestBody.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
