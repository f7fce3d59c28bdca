/*
 * Backs a switch row for the daddyhuntCode profile flag. It reads the current value from the
 * profile cached in ProfileManager and sends changes through ProfileApi via requestTracker. Each
 * of the three response callbacks clears the progress indicator on the UI thread.
 */
package app.host

import app.network.ApiError
import app.network.ErrorHandler
import app.network.ApiCallback
import app.api.ProfileApi
import app.realtime.ProfileManager
import app.ui.binding.BaseSwitchRowBinding
import app.util.AnalyticsTracker
import app.viewmodel.BaseFragment
import com.selvevan.grizzly.entity.request.DaddyhuntCodeSEntity
import com.selvevan.grizzly.enums.ProfileEditTypeEnum
import retrofit2.Call
import retrofit2.Response

class DaddyhuntCodeViewModel : BaseFragment<BaseSwitchRowBinding>() {

    /**
     * Defaults to true and is replaced in onCreate only when the launching intent carries
     * "switch_visibility". The private setter keeps outside code from changing it.
     */
    var switchVisibility = true
        private set

    val isDaddyhuntCodeEnabled: Boolean
        get() {
            // Falls back to false when ProfileManager has no instance or no profile, so the switch
            // starts off in that case.
            return ProfileManager.getInstance()?.profile?.daddyhuntCode ?: false
        }

    override fun onCreate() {
        super.onCreate()
        // Because of the hasExtra check, an intent without the key leaves the default true.
        if (activity.intent.hasExtra("switch_visibility")) {
            switchVisibility = activity.intent.extras?.getBoolean("switch_visibility")!!
        }
    }

    fun updateDaddyhuntCode(enabled: Boolean) {
        // refresh dismisses this progress in onSuccess, onFailure and onError alike.
        showProgress(2132017813)
        val call = ProfileApi.getInstance().setDaddyhuntCode(DaddyhuntCodeSEntity(enabled))
        // requestTracker tags the request "daddyhunt_code". The callbacks move to the UI thread
        // with runOnUiThread before they touch progress, analytics or error dialogs.
        requestTracker.enqueue(call, object : ApiCallback<Void>(requestTracker) {
            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                runOnUiThread {
                    refresh(this@DaddyhuntCodeViewModel)
                    AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.DADDYHUNT_CODE)
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                runOnUiThread { refresh(this@DaddyhuntCodeViewModel); ErrorHandler.showConnectionError(activity) }
            }

            override fun onError(call: Call<Void>, error: ApiError) {
                runOnUiThread { refresh(this@DaddyhuntCodeViewModel); ErrorHandler.handleError(activity, error) }
            }

        }, "daddyhunt_code")
    }

    companion object {
        private fun refresh(model: DaddyhuntCodeViewModel) {
            model.dismissProgress()
        }
    }

}
