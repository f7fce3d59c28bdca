/*
 * Shows a blocking update screen whose caption names the app and whose button hands off to
 * ActionLauncher.openMarket. Its intent starts it in a fresh task.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.ui.binding.ButtonTextBinding
import app.util.ActionLauncher
import app.viewmodel.BlankListFragment
import com.selvevan.grizzly.R

class ForcedUpdateActivity : BaseActivity<ButtonTextBinding, BlankListFragment>() {
    companion object {
        private fun ForcedUpdateActivity.handleUpdateClick(view: View) {
            ActionLauncher.openMarket(this)
        }

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return buildIntent(context)
        }

        @JvmStatic
        fun buildIntent(context: Context): Intent {
            // NEW_TASK with CLEAR_TASK clears every existing activity in the target task before
            // this one starts. That leaves it as the task's only activity, so back cannot return
            // to earlier screens.
            return Intent(context, ForcedUpdateActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }
    }

    override fun getLayoutConfig(): ActivityBindingConfig<BlankListFragment> =
        ActivityBindingConfig(R.layout.activity_forced_update, BlankListFragment::class.java, 34)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        // The caption string is formatted with the project name as its argument.
        binding.captionView.text =
            resources.getString(R.string.force_update_dialog_caption, resources.getString(R.string.project_name))
        binding.actionButton.setOnClickListener {
            handleUpdateClick(it)
        }
    }
}
