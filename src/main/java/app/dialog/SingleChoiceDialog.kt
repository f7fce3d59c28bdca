/*
 * Fills the arguments of an AlertDialogFragment with texts drawn from string resources: a title,
 * the under-age sign-up message and two button labels. newInstance takes nothing, so every
 * instance carries the same four texts.
 */
package app.dialog

import android.os.Bundle

/**
 * Tells an under-age applicant that sign-up is closed to him; positive opens the website instead.
 */
class SingleChoiceDialog : AlertDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): SingleChoiceDialog = SingleChoiceDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The texts come from resources, so they follow the current locale.
        arguments = Bundle().apply {
            putString("title", getString(com.selvevan.grizzly.R.string.web_app))
            putString("message", getString(com.selvevan.grizzly.R.string.sign_up_under_age))
            putString("positive", getString(com.selvevan.grizzly.R.string.ok))
            putString("negative", getString(com.selvevan.grizzly.R.string.cancel_dialog_dismiss))
        }
        // Runs after the bundle is set, so the arguments are already in place for the base class's
        // onCreate.
        super.onCreate(savedInstanceState)
    }
}
