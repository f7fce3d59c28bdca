package com.selvevan.grizzly.activity

import android.os.Bundle
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.host.DaddyhuntCodeViewModel
import app.ui.binding.BaseSwitchRowBinding
import com.selvevan.grizzly.R

/**
 * Wires only the toolbar. The layout and view model come from the binding config.
 */
class DaddyhuntCodeActivity : BaseActivity<BaseSwitchRowBinding, DaddyhuntCodeViewModel>() {
    companion object {}

    override fun getLayoutConfig(): ActivityBindingConfig<DaddyhuntCodeViewModel> =
        ActivityBindingConfig(R.layout.activity_daddyhunt_code, DaddyhuntCodeViewModel::class.java, 34)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar sits inside a nested binding, so it is reached through its toolbar include.
        setupToolbar(binding.toolbar.toolbar)
    }
}
