/*
 * Binds the private-photos layout to ProfileViewModel2 through the base activity's layout config;
 * callers start it with newIntent.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.ui.binding.ProfileBaseBinding
import app.viewmodel.ProfileViewModel2
import com.selvevan.grizzly.R

/**
 * The private photos, to select and delete; ProfileViewModel2 holds the grid. No billing setup.
 */
class PrivatePhotosActivity : BaseActivity<ProfileBaseBinding, ProfileViewModel2>() {

    override fun getLayoutConfig(): ActivityBindingConfig<ProfileViewModel2> {
        return ActivityBindingConfig(
            R.layout.edit_private_photos_activity,
            ProfileViewModel2::class.java,
            34
        )
    }

    companion object {
        /**
         * A plain explicit intent with no extras, so the screen takes no input from the caller.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, PrivatePhotosActivity::class.java)
        }
    }
}
