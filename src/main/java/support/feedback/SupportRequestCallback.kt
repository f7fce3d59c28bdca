/*
 * Handles the reply to a support request sent from SupportRequestDialog. Every outcome runs on the
 * UI thread and clears the dialog's progress indicator. An API error or a connection failure then
 * shows a matching error message.
 */
package support.feedback

import app.network.ApiCallback
import app.network.ApiRequestQueue
import app.network.ApiError
import app.network.ErrorHandler
import app.util.DialogHelper

import retrofit2.Call
import retrofit2.Response

class SupportRequestCallback internal constructor(
    private val dialog: SupportRequestDialog,
    queue: ApiRequestQueue?,
) : ApiCallback<Void?>(queue) {

    override fun onError(call: Call<Void?>, exception: ApiError) {
        dialog.runOnUiThread {
            SupportRequestDialog.onRequestFinished(dialog)
            ErrorHandler.handleError(dialog.activity, exception)
        }
    }

    override fun onFailure(call: Call<Void?>, throwable: Throwable) {
        dialog.runOnUiThread {
            SupportRequestDialog.onRequestFinished(dialog)
            ErrorHandler.showConnectionError(dialog.activity)
        }
    }

    /**
     * On success the confirm prompt is shown before the progress is cleared, which is the reverse
     * of the order in the error paths.
     */
    override fun onSuccess(call: Call<Void?>, response: Response<Void?>) {
        dialog.runOnUiThread {
            DialogHelper.showConfirmPrompt(dialog.activity, dialog)
            SupportRequestDialog.onRequestFinished(dialog)
        }
    }
}
