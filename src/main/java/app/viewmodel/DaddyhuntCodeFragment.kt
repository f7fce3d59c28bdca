/*
 * Sends a boolean flag to the profile API and shows the outcome in the fragment. A progress dialog
 * appears before the request, and each of the three callbacks dismisses it. An ApiError goes to
 * ErrorHandler, a transport failure shows a connection error, and success refreshes bindings
 * through notifyChange and logs a profile update. The call is enqueued on requestTracker under the
 * tag "daddyhunt_code".
 */
package app.viewmodel

import app.api.ProfileApi
import app.ui.binding.ReviewBinding
import app.network.ApiError
import app.network.ErrorHandler
import app.network.ApiCallback
import app.util.AnalyticsTracker
import com.selvevan.grizzly.entity.request.DaddyhuntCodeSEntity
import com.selvevan.grizzly.enums.ProfileEditTypeEnum
import retrofit2.Call
import retrofit2.Response

class DaddyhuntCodeFragment : BaseDataFragment<ReviewBinding>() {
    private fun sendDaddyhuntCode(isDaddyhuntBoolean: Boolean) {
        showProgress(2132017813)
        val postDaddyhuntCode: Call<Void?> = ProfileApi.getInstance().setDaddyhuntCode(DaddyhuntCodeSEntity(isDaddyhuntBoolean))

        // All three callbacks run through runOnUiThread, because each touches dialogs or the view model.
        this.requestTracker.enqueue(postDaddyhuntCode, object : ApiCallback<Void?>(this@DaddyhuntCodeFragment.requestTracker) {
            public override fun onError(call: Call<Void?>?, error: ApiError?) {
                this@DaddyhuntCodeFragment.runOnUiThread{
                    dismissProgress()
                    ErrorHandler.handleError(this@DaddyhuntCodeFragment.activity, error)
                }
            }

            public override fun onFailure(call: Call<Void?>, t: Throwable) {
                this@DaddyhuntCodeFragment.runOnUiThread{
                    dismissProgress()
                    ErrorHandler.showConnectionError(this@DaddyhuntCodeFragment.activity)
                }
            }

            public override fun onSuccess(call: Call<Void?>, response: Response<Void?>) {
                this@DaddyhuntCodeFragment.runOnUiThread{
                    dismissProgress()
                    // No response body is read; a successful response alone triggers the rebind
                    // and the analytics event.
                    notifyChange()
                    AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.DADDYHUNT_CODE)
                }
            }
        }, "daddyhunt_code")
    }

    /**
     * This is the only caller of sendDaddyhuntCode here, so the request always carries true.
     */
    fun requestDaddyhuntCode() {
        sendDaddyhuntCode(true)
    }

    fun refreshDialog() {
        notifyChange()
    }
}
