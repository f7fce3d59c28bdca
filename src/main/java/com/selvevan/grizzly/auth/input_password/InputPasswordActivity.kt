/*
 * Hosts the password step on a generic toolbar form layout backed by the form view model. The base
 * activity reads getLayoutConfig to wire the binding. The toolbar's back arrow finishes the
 * screen, and createIntent gives callers an intent with no extras.
 */
package com.selvevan.grizzly.auth.input_password

import app.config.ActivityBindingConfig
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.host.BaseActivity
import com.selvevan.grizzly.R
import app.ui.binding.ToolbarFormBinding
import form.FormViewModel

class InputPasswordActivity : BaseActivity<ToolbarFormBinding, FormViewModel>() {

    override fun getLayoutConfig() = ActivityBindingConfig<FormViewModel>(
        layoutId = R.layout.activity_form_toolbar,
        viewModelClass = FormViewModel::class.java,
        bindingVariableId = 34
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, InputPasswordActivity::class.java)
    }
}
