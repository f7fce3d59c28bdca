/*
 * Shows a static follow-us screen whose only runtime setup is the toolbar. onCreate installs the
 * toolbar from the included header, paints it white and, through the overridden setupToolbar, sets
 * its title from a string resource.
 */
package com.selvevan.grizzly.activity.follow_us

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.viewmodel.ScreenViewModel
import app.ui.binding.HeaderBinding2
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R

class FollowUsActivity : BaseActivity<HeaderBinding2, ScreenViewModel>() {

    override fun getLayoutConfig(): ActivityBindingConfig<ScreenViewModel> =
        ActivityBindingConfig(
            R.layout.activity_follow_us,
            ScreenViewModel::class.java,
            BR.viewModel
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(getBinding().toolbarInclude.toolbar)
        getBinding().toolbarInclude.toolbar.setBackgroundColor(
            ContextCompat.getColor(this, R.color.white)
        )
    }

    override fun setupToolbar(toolbar: Toolbar?) {
        super.setupToolbar(toolbar)
        // The title is set after the base setup has run. If getSupportActionBar() returns null,
        // the title is skipped without error.
        getSupportActionBar()?.setTitle(getString(R.string.follow_us))
    }
}
