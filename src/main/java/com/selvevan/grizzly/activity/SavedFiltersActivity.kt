/*
 * Binds the toolbar-and-model layout to FilterPresetListViewModel, then installs that layout's
 * toolbar as the activity's toolbar.
 */
package com.selvevan.grizzly.activity

import android.os.Bundle
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.host.FilterPresetListViewModel
import app.ui.binding.ToolbarModelBinding
import com.selvevan.grizzly.R

class SavedFiltersActivity : BaseActivity<ToolbarModelBinding, FilterPresetListViewModel>() {

    override fun getLayoutConfig(): ActivityBindingConfig<FilterPresetListViewModel> {
        return ActivityBindingConfig(
            R.layout.activity_toolbar_model,
            FilterPresetListViewModel::class.java,
            34
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate so binding is ready; the toolbar is reached through the
        // toolbarLayout include.
        setupToolbar(binding.toolbarLayout.toolbar)
    }
}
