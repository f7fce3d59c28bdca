/*
 * Collects a support message and sends it, with a token, through ProfileApi. The request tracker
 * runs the call, and SupportRequestCallback clears the progress indicator and reports the result.
 * The companion gives that callback a way into the private cleanup.
 */
package support.feedback

import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import app.api.ProfileApi
import app.dialog.PermissionDialog
import app.ui.binding.MessageFormBindingBase
import app.util.TokenManager
import app.viewmodel.BaseFragment

import com.selvevan.grizzly.entity.request.SupportRequestRequest

import com.selvevan.grizzly.R

class SupportRequestDialog : BaseFragment<MessageFormBindingBase?>(), PermissionDialog.DismissListener {

    private var message: String = ""
    /**
     * Mirrors whether the current message is non-blank, and setMessage keeps it in step.
     */
    private val canSubmit = MutableLiveData(false)

    /**
     * Dismissing finishes the whole hosting activity, not only this fragment.
     */
    override fun dismiss() {
        if (activity != null) {
            activity!!.finish()
        }
    }

    fun setMessage(text: String) {
        this.message = text
        canSubmit.value = !text.isBlank()
    }

    fun submit() {
        // Blank or whitespace-only input shows a toast and returns before any progress or request
        // starts.
        if (message.isBlank()) {
            Toast.makeText(context, R.string.errorEmptyComment, Toast.LENGTH_SHORT).show()
            return
        }
        showProgress(R.string.loadingRequest)
        TokenManager.getInstance().requestToken { token ->
            val request = SupportRequestRequest(getString(R.string.give_feedback_header), message, token)
            val call = ProfileApi.getInstance().postSupportRequest(request)
            requestTracker.enqueue(call,
                SupportRequestCallback(this, requestTracker),
                "support_request")
        }
    }

    private fun onRequestFinished() {
        dismissProgress()
    }

    companion object {
        fun onRequestFinished(dialog: SupportRequestDialog) {
            dialog.onRequestFinished()
        }
    }
}
