package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.ui.binding.FragmentContainerBinding3
import app.viewmodel.FragmentViewModel
import com.selvevan.grizzly.R

/**
 * Hosts its screen in container layout 3 with a plain FragmentViewModel, without the billing
 * setup.
 */
class PrivatePhotosActivity : BaseActivity<FragmentContainerBinding3, FragmentViewModel>() {

    override fun getLayoutConfig(): ActivityBindingConfig<FragmentViewModel> {
        return ActivityBindingConfig(
            R.layout.activity_fragment_container_3,
            FragmentViewModel::class.java,
            34
        )
    }

    companion object {
        /**
         * The intent carries no extras, so callers pass nothing in.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, PrivatePhotosActivity::class.java)
        }
    }
}
