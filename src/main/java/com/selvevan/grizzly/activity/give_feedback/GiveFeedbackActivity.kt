/*
 * Shows a feedback form whose send button is enabled only while the text field contains something
 * other than whitespace. onCreate sets up the toolbar, whose title comes from the setupToolbar
 * override, and then attaches a TextWatcher. This code does not set the button's state before the
 * first edit, so it keeps the layout's initial state until the user types.
 */
package com.selvevan.grizzly.activity.give_feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.Toolbar
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.ui.binding.MessageFormBindingBase
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R
import support.feedback.SupportRequestDialog

class GiveFeedbackActivity : BaseActivity<MessageFormBindingBase, SupportRequestDialog>() {

    override fun getLayoutConfig(): ActivityBindingConfig<SupportRequestDialog> =
        ActivityBindingConfig(
            R.layout.activity_give_feedback,
            SupportRequestDialog::class.java,
            BR.viewModel
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(getBinding().toolbar.toolbar)

        getBinding().editText.addTextChangedListener(object : TextWatcher {
            // The enabled state is rechecked on every change using trimmed text. For example, "
            // " trims to empty and disables the button, while " hi " enables it.
            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString().trim().isNotEmpty()) {
                    getBinding().button.setEnabled(true)
                } else {
                    getBinding().button.setEnabled(false)
                }
            }
            // The other two TextWatcher callbacks are required by the interface and are left
            // empty.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun setupToolbar(toolbar: Toolbar?) {
        super.setupToolbar(toolbar)
        // The title is applied after the base toolbar setup, and it is skipped if there is no
        // action bar.
        getSupportActionBar()?.setTitle(getString(R.string.give_feedback_header))
    }
}
