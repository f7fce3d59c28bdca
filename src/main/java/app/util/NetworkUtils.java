/*
 * Answers whether an active network is present and connected; a missing context or connectivity
 * service counts as offline.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check used before every request a screen starts.
 */
public class NetworkUtils {

    private NetworkUtils() {}

    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives a null info, which counts as offline, and so does a network that
        // is still connecting.
        return info != null && info.isConnected();
    }
}
