/*
 * Backs the testing reminder setting. testingRemind is read once from the cached profile at
 * construction. updateTestingRemind sends the new value to ProfileApi through requestTracker under
 * the tag "testing_remind", and each outcome is handled on the UI thread.
 */
package app.host

import app.network.ApiError
import app.network.ErrorHandler
import app.network.ApiCallback
import app.api.ProfileApi
import app.realtime.ProfileManager
import app.ui.binding.IncludeBinding
import app.util.AnalyticsTracker
import app.viewmodel.BaseFragment
import com.selvevan.grizzly.entity.request.TestingRemindSEntity
import com.selvevan.grizzly.enums.ProfileEditTypeEnum
import retrofit2.Call
import retrofit2.Response

class TestingRemindViewModel : BaseFragment<IncludeBinding>() {

    /**
     * Defaults to false when ProfileManager or its profile is null. Because it is a val, an update
     * does not change it.
     */
    val testingRemind: Boolean = ProfileManager.getInstance()?.profile?.testingRemind ?: false

    fun updateTestingRemind(testingRemind: Boolean) {
        // Each callback first dismisses this progress through refresh, so the indicator closes
        // whatever the outcome.
        showProgress(2132017813)
        val call = ProfileApi.getInstance().updateTestRemind(TestingRemindSEntity(testingRemind))
        requestTracker.enqueue(call, object : ApiCallback<Void>(requestTracker) {
            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                runOnUiThread {
                    refresh(this@TestingRemindViewModel)
                    // Tracked only after a successful response.
                    AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.TEST_REMIND)
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                runOnUiThread { refresh(this@TestingRemindViewModel); ErrorHandler.showConnectionError(activity) }
            }

            override fun onError(call: Call<Void>, error: ApiError) {
                runOnUiThread { refresh(this@TestingRemindViewModel); ErrorHandler.handleError(activity, error) }
            }

        }, "testing_remind")
    }

    companion object {
        /**
         * A companion helper, so all three callbacks share one cleanup step.
         */
        private fun refresh(model: TestingRemindViewModel) {
            model.dismissProgress()
        }
    }

}
