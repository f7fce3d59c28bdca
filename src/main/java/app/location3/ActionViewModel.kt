/*
 * Fragment that routes a permission flow: on Android 13 and later, when PermissionHelper reports
 * it should, the notification permission is requested; otherwise, and whenever a permission result
 * arrives, LocationPermissionActivity is opened.
 */
package app.location3

import android.os.Build
import app.ui.binding.ActionButtonBinding2
import app.util.PermissionHelper
import app.viewmodel.BaseFragment
import com.selvevan.grizzly.auth.location_permission.LocationPermissionActivity

class ActionViewModel : BaseFragment<ActionButtonBinding2>() {

    fun requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && PermissionHelper.shouldRequestNotificationPermission()) {
            PermissionHelper.requestNotificationPermission(activity)
        } else {
            openLocationSettings()
        }
    }

    fun openLocationSettings() {
        activity?.also {
            it.startActivity(
                LocationPermissionActivity.createIntent(context)
            )
        }
    }

    /**
     * The request code and grant results are not read, so any result, granted or denied, moves on
     * to the location screen.
     */
    fun onPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray?) {
        openLocationSettings()
    }
}
