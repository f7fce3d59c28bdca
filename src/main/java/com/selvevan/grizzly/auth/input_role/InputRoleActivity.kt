/*
 * Hosts the role input screen and pairs its layout with the role view model through
 * getLayoutConfig, which the base activity reads to build the binding and view model. The screen
 * closes on the toolbar's back arrow, and createIntent opens it without extras.
 */
package com.selvevan.grizzly.auth.input_role

import app.config.ActivityBindingConfig
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.host.BaseActivity
import com.selvevan.grizzly.R
import app.ui.binding.DetailBinding2
import app.role.InputRoleViewModel

class InputRoleActivity : BaseActivity<DetailBinding2, InputRoleViewModel>() {

    override fun getLayoutConfig() = ActivityBindingConfig<InputRoleViewModel>(
        layoutId = R.layout.activity_input_role,
        viewModelClass = InputRoleViewModel::class.java,
        bindingVariableId = 34
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, InputRoleActivity::class.java)
    }
}
