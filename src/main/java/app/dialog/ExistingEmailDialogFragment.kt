/*
 * Alert dialog with a title, a message and two buttons; the positive one opens the log-in screen
 * with the email given to newInstance, and the negative one only closes the dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.selvevan.grizzly.activity.LogInActivity

class ExistingEmailDialogFragment : BaseDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the fragment is no longer attached to a context.
        val context: Context = context ?: throw Exception("Context null")

        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setTitle(2132017259)
        dialogBuilder.setMessage(getText(2132017257))

        dialogBuilder.setPositiveButton(2132017258) { _, _ ->
            activity?.let { baseActivity ->
                val singUpActivity = getActivity()
                // Started through the host activity, so that activity, not this fragment, receives
                // the result with request code 9901.
                baseActivity.startActivityForResult(
                    LogInActivity.createIntentWithEmail(
                        singUpActivity,
                        arguments?.getString(EXISTING_EMAIL_KEY_BUNDLE)
                    ), 9901
                )
            }
        }

        // The empty handler still closes the dialog, since AlertDialog dismisses itself after a
        // button click.
        dialogBuilder.setNegativeButton(2132017256) { _, _ ->

        }

        return dialogBuilder.create()
    }

    companion object {
        private const val EXISTING_EMAIL_KEY_BUNDLE = "existing_email_dialog_value"

        fun newInstance(email: String): ExistingEmailDialogFragment {
            val fragment = ExistingEmailDialogFragment()
            val args = Bundle()
            args.putString(EXISTING_EMAIL_KEY_BUNDLE, email)
            fragment.arguments = args
            return fragment
        }
    }

}
