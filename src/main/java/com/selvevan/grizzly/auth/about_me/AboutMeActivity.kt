/*
 * Shows the about-me form from activity_about_me, bound to SignUpAboutViewModel, and closes when
 * the toolbar navigation icon is tapped. createIntent adds no extras, so the screen needs no input
 * from its caller.
 */
package com.selvevan.grizzly.auth.about_me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.host.BaseActivity
import app.ui.binding.BaseInputFormBinding
import com.selvevan.grizzly.R
import app.config.ActivityBindingConfig
import signup_about.SignUpAboutViewModel

class AboutMeActivity : BaseActivity<BaseInputFormBinding, SignUpAboutViewModel>() {

    companion object {
        private fun onBackClick(activity: AboutMeActivity, view: android.view.View) {
            activity.finish()
        }
        fun createIntent(context: Context) = Intent(context, AboutMeActivity::class.java)
    }

    override fun getLayoutConfig(): ActivityBindingConfig<SignUpAboutViewModel> {
        return ActivityBindingConfig(
            layoutId = R.layout.activity_about_me,
            viewModelClass = SignUpAboutViewModel::class.java,
            bindingVariableId = 34,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Navigation only calls finish without setResult, so a caller that started this activity
        // for a result receives RESULT_CANCELED.
        binding.toolbar.setNavigationOnClickListener { onBackClick(this, it) }
    }

}
