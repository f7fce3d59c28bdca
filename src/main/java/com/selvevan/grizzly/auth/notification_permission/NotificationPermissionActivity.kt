/*
 * Hosts the notification permission screen. Its action button asks the view model to request
 * permission, and the answer comes back through onRequestPermissionsResult. That method hands the
 * answer to the same view model, so the view model handles both the request and its outcome.
 */
package com.selvevan.grizzly.auth.notification_permission

import app.config.ActivityBindingConfig
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.host.BaseActivity
import com.selvevan.grizzly.R
import app.ui.binding.ActionButtonBinding2
import app.location3.ActionViewModel

class NotificationPermissionActivity : BaseActivity<ActionButtonBinding2, ActionViewModel>() {

    override fun getLayoutConfig() = ActivityBindingConfig(
        layoutId = R.layout.activity_notification_permission,
        viewModelClass = ActionViewModel::class.java,
        bindingVariableId = 34
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each tap starts a new request, and nothing here stops repeat taps.
        binding.actionButton.setOnClickListener {
            viewModel.requestLocationPermission()
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        deviceId: Int
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults, deviceId)
        // This runs after super, and deviceId is not passed on to the view model.
        viewModel.onPermissionResult(requestCode, permissions, grantResults)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, NotificationPermissionActivity::class.java)
    }
}
