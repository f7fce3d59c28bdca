/*
 * Binds the included layout to StigmaFreeViewModel and, once created, installs the toolbar inside
 * that included layout as the activity's toolbar.
 */
package com.selvevan.grizzly.activity

import android.os.Bundle
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.host.StigmaFreeViewModel
import app.ui.binding.IncludedLayoutBinding
import com.selvevan.grizzly.R

class StigmaFreeActivity : BaseActivity<IncludedLayoutBinding, StigmaFreeViewModel>() {

    override fun getLayoutConfig(): ActivityBindingConfig<StigmaFreeViewModel> {
        return ActivityBindingConfig(
            R.layout.activity_included_layout,
            StigmaFreeViewModel::class.java,
            34
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate so binding is ready; the toolbar sits one level down, inside
        // includedLayout.
        setupToolbar(binding.includedLayout.toolbar)
    }

    companion object
}
