package platform.sdkextensions

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi

/**
 * Provides the device's version of SDK extension 1000000, available from
 * [Build.VERSION_CODES.R] on.
 */
internal object SdkExtensionVersionProvider {

    private const val VERSION_CODES_R = Build.VERSION_CODES.R

    /**
     * Get the current version of SDK extension 1000000, or 0 below [Build.VERSION_CODES.R].
     */
    fun getExtensionVersion(): Int {
        return if (Build.VERSION.SDK_INT >= VERSION_CODES_R) {
            Api30ExtensionVersion.getExtensionVersion()
        } else {
            // Zero is returned below API 30, where no extension version exists.
            0
        }
    }

    /**
     * The nested object keeps the SdkExtensions reference out of the outer class, so it only loads
     * on API 30 and up.
     */
    @RequiresApi(VERSION_CODES_R)
    private object Api30ExtensionVersion {

        fun getExtensionVersion(): Int {
            return SdkExtensions.getExtensionVersion(1000000)
        }
    }
}
