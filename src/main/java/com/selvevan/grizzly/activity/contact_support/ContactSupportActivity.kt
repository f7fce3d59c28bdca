/*
 * Hosts a support flow that shows its screens as fragments in a single container and acts as the
 * DialogManager for its ListItemModel. onCreate registers the activity as the view model's action
 * handler and then calls submit(). Each show() swaps the container's content and pushes a back
 * stack entry. dismiss() and a back press on the last entry both finish the activity, so the
 * container is not left empty. openSupport() opens a confirmation prompt through DialogHelper.
 */
package com.selvevan.grizzly.activity.contact_support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.navigation.DialogManager
import app.config.ActivityBindingConfig
import app.dialog.PermissionDialog
import app.host.BaseActivity
import app.picker.ListItemModel
import app.ui.binding.FragmentContainerBinding
import app.util.DialogHelper
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R

class ContactSupportActivity : BaseActivity<FragmentContainerBinding, ListItemModel>(), DialogManager,
    PermissionDialog.DismissListener {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, ContactSupportActivity::class.java)
        }
    }

    /**
     * containerId is ignored. Every fragment goes into the layout's fragment container, and tag is
     * passed through unchanged.
     */
    override fun show(fragment: Fragment, tag: String?, containerId: Int) {
        // Because replace is used rather than add, only one fragment is visible at a time. For
        // example, after two show() calls the stack count is 2: the first back press returns to
        // the first fragment, and the next one finishes the activity.
        supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(R.id.fragment_host_fragment, fragment)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * This closes the whole activity, not just the top fragment.
     */
    override fun dismiss() {
        finish()
    }

    override fun getLayoutConfig(): ActivityBindingConfig<ListItemModel> =
        ActivityBindingConfig(
            R.layout.activity_contact_support,
            ListItemModel::class.java,
            BR.viewModel
        )

    /**
     * With one entry on the back stack, the activity finishes instead of using the default back handling.
     */
    override fun onBackPressed() =
        if (supportFragmentManager.backStackEntryCount == 1) finish() else super.onBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bindActionHandler runs before submit(), so the handler is already set when submit()
        // runs.
        viewModel.apply {
            bindActionHandler(this@ContactSupportActivity)
            submit()
        }
    }

    fun openSupport() {
        // The activity is passed as both arguments.
        DialogHelper.showConfirmPrompt(this, this)
    }
}
