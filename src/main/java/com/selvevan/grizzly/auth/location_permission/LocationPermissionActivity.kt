/*
 * Hosts the location permission screen, with a class named LocationPermissionFragment as its view
 * model type. It has no onCreate of its own. Permission results arrive at this activity and are
 * passed on to that view model.
 */
package com.selvevan.grizzly.auth.location_permission

import app.config.ActivityBindingConfig
import android.content.Context
import android.content.Intent
import app.host.BaseActivity
import com.selvevan.grizzly.R
import app.ui.binding.TextButtonBinding
import app.location2.LocationPermissionFragment

class LocationPermissionActivity : BaseActivity<TextButtonBinding, LocationPermissionFragment>() {

    override fun getLayoutConfig() = ActivityBindingConfig(
        layoutId = R.layout.activity_location_permission,
        viewModelClass = LocationPermissionFragment::class.java,
        bindingVariableId = 34
    )

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        deviceId: Int
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The view model is called after super and gets the same request code, permissions and
        // grant results.
        viewModel.onPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        fun createIntent(context: Context) =
            Intent(context, LocationPermissionActivity::class.java)
    }
}
