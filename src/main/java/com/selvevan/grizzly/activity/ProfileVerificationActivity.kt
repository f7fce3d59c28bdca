/*
 * Unlike the other screens, it passes BR.viewModel as the layout variable id, so the binding
 * receives the view model under that id. Camera results come back through onActivityResult and go
 * straight to the view model.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.ui.binding.BaseProfileHeaderBinding
import app.viewmodel.ProfileVerificationViewModel
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R

/**
 * Photo verification: the view model shows the pose to copy and takes the matching photo.
 */
class ProfileVerificationActivity : BaseActivity<BaseProfileHeaderBinding, ProfileVerificationViewModel>() {

    companion object {
        /**
         * Lets Java callers write ProfileVerificationActivity.createIntent(context) without going
         * through Companion.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, ProfileVerificationActivity::class.java)
    }

    override fun getLayoutConfig(): ActivityBindingConfig<ProfileVerificationViewModel> =
        ActivityBindingConfig(R.layout.activity_profile_verification, ProfileVerificationViewModel::class.java, BR.viewModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The button under the pose takes the matching photo.
        binding.nameView.setOnClickListener { viewModel.openCamera() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super for every request code, with the code unchanged.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }
}
