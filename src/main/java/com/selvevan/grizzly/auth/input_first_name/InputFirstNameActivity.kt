/*
 * Hosts the first-name input screen and binds it to the login view model through the base
 * activity's layout setup. Its own only behaviour is closing on the toolbar's back arrow.
 * createIntent builds the explicit intent that callers use to open it.
 */
package com.selvevan.grizzly.auth.input_first_name

import app.config.ActivityBindingConfig
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.host.BaseActivity
import com.selvevan.grizzly.R
import app.ui.binding.InputToolbarBinding
import app.login.LoginViewModel

class InputFirstNameActivity : BaseActivity<InputToolbarBinding, LoginViewModel>() {

    override fun getLayoutConfig() = ActivityBindingConfig<LoginViewModel>(
        layoutId = R.layout.activity_input_first_name,
        viewModelClass = LoginViewModel::class.java,
        bindingVariableId = 34
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    companion object {
        /**
         * The intent carries no extras, so this screen gets nothing from its caller.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, InputFirstNameActivity::class.java)
        }
    }
}
