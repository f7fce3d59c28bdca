/*
 * Reuses AlertDialogFragment's dialog, replacing its arguments in onCreate with resource texts:
 * the verification title, the required-photo description, OK and a cancel label.
 */
package app.dialog

import android.os.Bundle

/**
 * Explains why a verified camera photo is needed; positive opens the help page, negative goes on to the camera.
 */
class CheckboxSelectionDialog : AlertDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): CheckboxSelectionDialog = CheckboxSelectionDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The texts come from resources, so they follow the current locale.
        arguments = Bundle().apply {
            putString("title", getString(com.selvevan.grizzly.R.string.verification_dialog_title))
            putString("message", getString(com.selvevan.grizzly.R.string.verification_dialog_description_required))
            putString("positive", getString(com.selvevan.grizzly.R.string.ok))
            putString("negative", getString(com.selvevan.grizzly.R.string.cancel_dialog_dismiss))
        }
        // Must follow the arguments, since the parent's onCreateDialog reads them; the literal
        // keys match its KEY_ constants.
        super.onCreate(savedInstanceState)
    }
}
