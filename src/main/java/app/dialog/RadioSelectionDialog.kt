/*
 * Reuses AlertDialogFragment's dialog, replacing its arguments in onCreate with resource texts:
 * the verification title and description, the get-verified label and a cancel label.
 */
package app.dialog

import android.os.Bundle

/**
 * Asks the user to get verified before going on; positive opens verification, negative goes on without.
 */
class RadioSelectionDialog : AlertDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): RadioSelectionDialog = RadioSelectionDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The texts come from resources, so they follow the current locale.
        arguments = Bundle().apply {
            putString("title", getString(com.selvevan.grizzly.R.string.verification_dialog_title))
            putString("message", getString(com.selvevan.grizzly.R.string.verification_dialog_description))
            putString("positive", getString(com.selvevan.grizzly.R.string.get_verified))
            putString("negative", getString(com.selvevan.grizzly.R.string.cancel_dialog_dismiss))
        }
        // Must follow the arguments, since the parent's onCreateDialog reads them; the literal
        // keys match its KEY_ constants.
        super.onCreate(savedInstanceState)
    }
}
