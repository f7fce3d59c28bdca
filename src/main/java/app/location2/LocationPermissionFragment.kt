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

    private var gpsEnabled: Boolean = false

    private fun openMainActivity() {
        // Start the main screen as a fresh task, replacing this one
        requireActivity().startActivity(MainActivity.newIntent(requireActivity()).apply {
            // Clearing the task removes this screen from the back stack, so back from the main
            // screen does not return here.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        requireActivity().finish()
    }

    fun checkLocationEnabled() {
        val location =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            gpsEnabled = location.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {

        }
        // gpsEnabled keeps its last value when isProviderEnabled throws, so a failure on the first
        // check leaves it false and shows the dialog.
        if (gpsEnabled == false) {
            val dialog = AlertDialogFragment.newInstance(
                GrizzlyApplication.instance().getString(R.string.loc_disabled_title),
                GrizzlyApplication.instance().getString(R.string.loc_disabled_need_enable),
                GrizzlyApplication.instance().getString(R.string.loc_settings),
                null
            )
            val listener: AlertDialogFragment.DialogListener = object :
                AlertDialogFragment.DialogListener {
                override fun onPositiveClick() {
                    // Opens system location settings; the check is not rerun here, so
                    // checkLocationEnabled must be called again after returning.
                    requireContext().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    dialog.dismiss()
                }

                override fun onNegativeClick() {
                    //do nothing
                }
            }
            dialog.apply {
                // The dialog cannot be dismissed by back or outside touch, so the user must pick
                // the settings button.
                isCancelable = false
                setListener(listener)
                show(
                    (requireActivity() as AppCompatActivity).supportFragmentManager,
                    dialog.javaClass.simpleName
                )
            }

        } else if (PermissionHelper.hasPermission()) {
            openMainActivity()
        } else {
            PermissionHelper.requestPermission(requireActivity())
        }
    }

    fun onPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray?) {
        when (requestCode) {
            // Only request code 34 is handled; results for any other code are ignored, and a
            // denied permission does nothing here.
            34 -> {
                if (PermissionHelper.hasPermission()) {
                    openMainActivity()
                }
            }
        }
    }
}
