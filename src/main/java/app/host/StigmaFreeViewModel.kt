/*
 * Backs a toggle for the stigmaFree profile flag. The starting value is read once from the cached
 * profile, and changes go to ProfileApi through requestTracker under the tag "stigma_free". Each
 * response callback clears the progress indicator on the UI thread.
 */
package app.host

import app.network.ApiError
import app.network.ErrorHandler
import app.network.ApiCallback
import app.api.ProfileApi
import app.realtime.ProfileManager
import app.ui.binding.IncludedLayoutBinding
import app.util.AnalyticsTracker
import app.viewmodel.BaseFragment
import com.selvevan.grizzly.entity.request.StigmaFreeSEntity
import com.selvevan.grizzly.enums.ProfileEditTypeEnum
import retrofit2.Call
import retrofit2.Response

class StigmaFreeViewModel : BaseFragment<IncludedLayoutBinding>() {

    /**
     * Captured when the view model is constructed, so later profile changes do not show here. A
     * missing manager or profile gives false.
     */
    val initialStigmaFree: Boolean = ProfileManager.getInstance()?.profile?.stigmaFree ?: false

    var switchVisibility = true
        private set

    override fun onCreate() {
        super.onCreate()
        // Overrides the default true only when the launching intent has "switch_visibility".
        if (activity.intent.hasExtra("switch_visibility")) {
            switchVisibility = activity.intent.extras?.getBoolean("switch_visibility")!!
        }
    }

    fun updateStigmaFree(stigmaFree: Boolean) {
        // Shown before enqueueing. refresh dismisses it in onSuccess, onFailure and onError alike.
        showProgress(2132017813)
        val call = ProfileApi.getInstance().updateStigmaFree(StigmaFreeSEntity(stigmaFree))
        requestTracker.enqueue(call, object : ApiCallback<Void>(requestTracker) {
            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                runOnUiThread {
                    // Analytics is recorded only on success. A failure shows a connection error,
                    // and an API error goes to ErrorHandler.handleError.
                    refresh(this@StigmaFreeViewModel)
                    AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.STIGMA_FREE)
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                runOnUiThread { refresh(this@StigmaFreeViewModel); ErrorHandler.showConnectionError(activity) }
            }

            override fun onError(call: Call<Void>, error: ApiError) {
                runOnUiThread { refresh(this@StigmaFreeViewModel); ErrorHandler.handleError(activity, error) }
            }

        }, "stigma_free")
    }

    companion object {
        private fun refresh(model: StigmaFreeViewModel) {
            model.dismissProgress()
        }
    }

}
