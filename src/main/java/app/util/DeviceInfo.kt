/*
 * Reads facts about the device and the app install from an Android Context and returns each one as
 * a display string. Each static helper asks one system service, setting or resource on its own,
 * with no shared state, so callers may use them in any order. When the data is missing, each falls
 * back to a fixed string.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.TelephonyManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeviceInfo {
    companion object {
        /**
         * Returns the screen type, as tablet or phone.
         */
        fun getDeviceType(context: Context): String {
            // Smallest width in dp doesn't change with rotation; e.g. 600 gives "tablet" and 599
            // gives "phone".
            return if (context.resources.configuration.smallestScreenWidthDp >= 600) {
                "tablet"
            } else {
                "phone"
            }
        }

        /**
         * Returns the network connection type (Wi-Fi, Cellular, or No Connection)
         */
        fun getNetworkType(context: Context): String {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A missing active network and missing capabilities both end as "No Connection".
            val network = connectivityManager.activeNetwork ?: return "No Connection"
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return "No Connection"

            // Wi-Fi is checked first, so a network with both transports reports "Wi-Fi"; any other
            // transport, such as Ethernet, falls through to "No Connection".
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wi-Fi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Cellular"
                else -> "No Connection"
            }
        }

        /**
         * Returns the device name
         */
        @JvmStatic
        fun getDeviceName(context: Context): String {
            // An absent setting gives an empty string, not null.
            return Settings.Global.getString(context.contentResolver, "device_name") ?: ""
        }

        /**
         * Returns the carrier name
         */
        fun getCarrierName(context: Context): String {
            // The nullable cast turns a service that isn't a TelephonyManager into "Unknown".
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            return telephonyManager?.networkOperatorName ?: "Unknown"
        }

        /**
         * Returns the install date and time
         */
        fun getInstallTimestamp(context: Context): String {
            return try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // Epoch milliseconds, so the six-digit fraction below always ends in three zeros;
                // e.g. 1234567 ms leaves 567, giving 567000 and ".567000". Date and time use the
                // default locale and time zone.
                val firstInstallTime = packageInfo.firstInstallTime

                // Extract microseconds from milliseconds
                val microseconds = (firstInstallTime % 1000) * 1000

                // Format date
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val formattedDate = dateFormat.format(Date(firstInstallTime))

                // Append microseconds to formatted string
                "$formattedDate.${String.format("%06d", microseconds)}"
            } catch (e: PackageManager.NameNotFoundException) {
                "Unknown"
            }
        }
    }
}
