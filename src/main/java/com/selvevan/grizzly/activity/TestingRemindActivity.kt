package com.selvevan.grizzly.activity

import android.os.Bundle
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.host.TestingRemindViewModel
import app.ui.binding.IncludeBinding
import com.selvevan.grizzly.R

class TestingRemindActivity : BaseActivity<IncludeBinding, TestingRemindViewModel>() {

    override fun getLayoutConfig(): ActivityBindingConfig<TestingRemindViewModel> {
        return ActivityBindingConfig(R.layout.activity_test_remind, TestingRemindViewModel::class.java, 34)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar comes from the included toolbar layout; called after super.onCreate so binding
        // is ready.
        setupToolbar(binding.toolbar.toolbar)
    }
}
