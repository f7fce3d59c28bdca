/*
 * Hosts the conversation filter screen, built from the shared toolbar layout with
 * ConversationFilterFragment as its view model, and sets that toolbar up once the base class has
 * run its onCreate.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.ui.binding.MainToolbarBinding
import app.viewmodel.ConversationFilterFragment
import com.selvevan.grizzly.R

class ConversationFilterActivity : BaseActivity<MainToolbarBinding, ConversationFilterFragment>() {
    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return buildIntent(context)
        }

        @JvmStatic
        fun buildIntent(context: Context?): Intent {
            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of this
            // screen in the task instead of stacking another copy on top.
            return Intent(context, ConversationFilterActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    override fun getLayoutConfig(): ActivityBindingConfig<ConversationFilterFragment> =
        ActivityBindingConfig(R.layout.activity_main_toolbar_fragment, ConversationFilterFragment::class.java, 34)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(binding.toolbar)
    }
}
