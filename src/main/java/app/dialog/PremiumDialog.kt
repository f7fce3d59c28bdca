/*
 * Reuses AlertDialogFragment's dialog, replacing its arguments in onCreate with resource texts for
 * the premium prompt, its message, OK and a cancel label.
 */
package app.dialog

import android.os.Bundle

/**
 * Tells a free user that the action needs premium.
 */
class PremiumDialog : AlertDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): PremiumDialog = PremiumDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The texts come from resources, so they follow the current locale.
        arguments = Bundle().apply {
            putString("title", getString(com.selvevan.grizzly.R.string.premium_prompt))
            putString("message", getString(com.selvevan.grizzly.R.string.premium_prompt_message))
            putString("positive", getString(com.selvevan.grizzly.R.string.ok))
            putString("negative", getString(com.selvevan.grizzly.R.string.cancel_dialog_dismiss))
        }
        // Must follow the arguments, since the parent's onCreateDialog reads them under these same
        // keys.
        super.onCreate(savedInstanceState)
    }
}
