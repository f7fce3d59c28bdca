/*
 * Checks that the GPS provider is on, then either opens the main screen or asks for location
 * permission. If GPS is off, a non-cancelable dialog offers to open the system location settings.
 * If GPS is on and permission is already held, the main screen starts as a fresh task. Otherwise
 * permission is requested, and the host must forward the result to onPermissionsResult, which
 * opens the main screen once permission is granted.
 */
package app.location2

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.dialog.AlertDialogFragment
import app.ui.binding.TextButtonBinding
import app.util.PermissionHelper
import app.viewmodel.BaseFragment
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.MainActivity

class LocationPermissionFragment : BaseFragment<TextButtonBinding>() {

    /**
     * Kept as a field, so if isProviderEnabled throws, the value from the previous check is used;
     * on the first call a failure counts as GPS off.
     */
    private var gpsEnabled: Boolean = false

    private fun openMainActivity() {
        // Start the main screen as a fresh task, replacing this one
        activity.startActivity(MainActivity.createIntent(activity).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        // Finishing here, together with CLEAR_TASK, means pressing back from the main screen
        // cannot return to this screen.
        activity.finish()
    }

    fun checkLocationEnabled() {
        val location =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            gpsEnabled = location.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {

        }
        // The order is GPS first, then permission, so permission is only requested once GPS is on.
        if (gpsEnabled == false) {
            val dialog = AlertDialogFragment.newInstance(
                GrizzlyApplication.getInstance().getString(R.string.loc_disabled_title),
                GrizzlyApplication.getInstance().getString(R.string.loc_disabled_need_enable),
                GrizzlyApplication.getInstance().getString(R.string.loc_settings),
                null
            )
            val listener: AlertDialogFragment.DialogListener = object :
                AlertDialogFragment.DialogListener {
                override fun onPositive() {
                    context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    dialog.dismiss()
                }

                override fun onNegative() {
                    //do nothing
                }
            }
            dialog.apply {
                // The user cannot dismiss the dialog with back or by tapping outside it.
                isCancelable = false
                setListener(listener)
                show(
                    (this@LocationPermissionFragment.activity as AppCompatActivity).supportFragmentManager,
                    dialog.javaClass.simpleName
                )
            }

        } else if (PermissionHelper.hasLocationPermission()) {
            openMainActivity()
        } else {
            PermissionHelper.requestLocationPermission(activity)
        }
    }

    fun onPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray?) {
        when (requestCode) {
            // Other request codes are ignored, and a denied result leaves the user on this screen.
            34 -> {
                if (PermissionHelper.hasLocationPermission()) {
                    openMainActivity()
                }
            }
        }
    }
}
