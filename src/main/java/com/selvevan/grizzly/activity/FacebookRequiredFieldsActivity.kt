/*
 * Collects fields that a sign-in flow still needs. The launching intent says which of email,
 * birthday and type are required, and returnResult sends back whichever values are non-null with
 * RESULT_OK. Back presses go through the view model first.
 */
package com.selvevan.grizzly.activity

import android.content.Intent
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.ui.binding.BaseTabsBinding
import app.viewmodel.ScreenViewModel
import com.selvevan.grizzly.R
import com.selvevan.grizzly.enums.TypeEnum
import java.util.Date

class FacebookRequiredFieldsActivity : BaseActivity<BaseTabsBinding, ScreenViewModel>() {
    companion object {}

    override fun getLayoutConfig(): ActivityBindingConfig<ScreenViewModel> =
        ActivityBindingConfig(R.layout.activity_base_tab, ScreenViewModel::class.java, 34)

    override fun onBackPressed() {
        // The view model can consume the back press by returning false; only true lets the
        // activity handle it.
        if (viewModel.onBackPressed()) {
            super.onBackPressed()
        }
    }

    fun isEmailRequired(): Boolean {
        // A missing flag or a missing intent both mean the field is not required.
        return intent?.getBooleanExtra("EMAIL_REQUIRED", false)
            ?: false
    }

    fun isBirthdayRequired(): Boolean {
        return intent?.getBooleanExtra("BIRTHDAY_REQUIRED", false)
            ?: false
    }

    fun isTypeRequired(): Boolean {
        return intent?.getBooleanExtra("TYPE_REQUIRED", false)
            ?: false
    }

    fun returnResult(email: String?, birthday: Date?, type: TypeEnum?) {
        val intent = Intent()
        if (email != null) {
            intent.putExtra("EMAIL", email)
        }
        if (birthday != null) {
            // The birthday travels as epoch milliseconds, and the type as its toString text.
            intent.putExtra("BIRTHDAY", birthday.getTime())
        }
        if (type != null) {
            intent.putExtra("TYPE", type.toString())
        }
        setResult(RESULT_OK, intent)
        finish()
    }
}
