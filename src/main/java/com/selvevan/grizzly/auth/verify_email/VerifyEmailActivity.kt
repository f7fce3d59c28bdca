/*
 * Runs email verification and also receives verification links. On start it first handles any link
 * in the launch intent. It then reads an email extra, stores it as the session display name, shows
 * it and starts verification. Links that arrive while the screen is open go to the view model
 * instead.
 */
package com.selvevan.grizzly.auth.verify_email

import app.config.ActivityBindingConfig
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.host.BaseActivity
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.MainActivity
import app.ui.binding.AccountBaseBinding
import deeplink.DeepLinkRouter
import app.session.SessionStore
import app.util.SessionManager
import app.emailverify.VerifyEmailViewModel

class VerifyEmailActivity : BaseActivity<AccountBaseBinding, VerifyEmailViewModel>() {

    override fun getLayoutConfig() = ActivityBindingConfig<VerifyEmailViewModel>(
        layoutId = R.layout.activity_toolbar_edit,
        viewModelClass = VerifyEmailViewModel::class.java,
        bindingVariableId = 34
    )

    /**
     * A signed-in user goes to the main screen with the link, in a fresh task. For anyone else,
     * only paths containing reset-password are routed. Either way this screen then finishes.
     */
    private fun handleDeepLink(uri: Uri) {
        val currentUser = SessionManager.getInstance().session.user
        if (currentUser != null) {
            val navIntent = MainActivity.createDeepLinkIntent(this, uri.toString())
            // Clearing the task removes this screen and any others, so the main screen starts
            // alone.
            navIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(navIntent)
        } else {
            val path = uri.path
            if (path != null && path.contains("reset-password")) {
                DeepLinkRouter.route(this, uri)
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The finish() call in handleDeepLink does not stop this method, so the email extra below
        // is still read.
        intent?.data?.let { handleDeepLink(it) }

        val arguments = intent.extras
        arguments?.let {
            val email = it.getString(KEY_EMAIL)
            if (email != null) {
                SessionStore.displayName = email
                binding.inputEdit.setText(email)
                viewModel.startEmailVerification(email)
            }
        }
        binding.headerTextLabel.setNavigationOnClickListener {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The value of intent.data may be null here, and it is passed on without a check.
        viewModel.handleDeepLink(intent.data)
    }

    companion object {
        private const val KEY_EMAIL = "verify_activity_key_email"

        fun createIntent(context: Context, email: String): Intent {
            return Intent(context, VerifyEmailActivity::class.java).apply {
                putExtra(KEY_EMAIL, email)
            }
        }
    }
}
