/*
 * A local copy of the profile's positions is edited by the checks and sent whole on submit; the
 * shared profile changes only after the server accepts, so an error or a closed prompt leaves it
 * as it was.
 */
package media

import android.view.View
import app.api.ProfileApi
import app.network.ApiCallback
import app.network.ApiError
import app.network.ErrorHandler
import app.realtime.ProfileManager
import app.ui.binding.ImageButtonsBaseBinding
import app.viewmodel.BaseFragment
import com.selvevan.grizzly.entity.request.SexualPositionsSEntity
import com.selvevan.grizzly.enums.SexualPositionEnum
import retrofit2.Call
import retrofit2.Response

/**
 * The "update position" prompt: starts from the profile's sexual positions, toggles them on the
 * four checks and sends them to the profile on submit.
 */
class MediaViewModel : BaseFragment<ImageButtonsBaseBinding>() {

    private val positions = ArrayList<SexualPositionEnum>()

    fun initialize() {
        positions.clear()
        // Any missing link, whether manager, profile or list, leaves the selection empty;
        // notifyChange then refreshes every bound check.
        ProfileManager.getInstance()?.profile?.sexualPositions?.let { positions.addAll(it) }
        notifyChange()
    }

    fun isPositionSelected(position: SexualPositionEnum): Boolean = positions.contains(position)

    fun onPositionClick(view: View, position: SexualPositionEnum) {
        // remove returns false when absent, so one call toggles: a selected position is removed,
        // an unselected one added, never twice.
        if (!positions.remove(position)) positions.add(position)
        notifyChange()
    }

    fun onSubmit() {
        loading.set(true)
        // The request gets its own copy of the selection.
        val call = ProfileApi.getInstance().updateSexualPositions(SexualPositionsSEntity(ArrayList(positions)))
        requestTracker.enqueue(call, object : ApiCallback<Void>(requestTracker) {
            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                // Every outcome hops to the UI thread and clears loading before touching the
                // activity.
                runOnUiThread {
                    loading.set(false)
                    ProfileManager.getInstance()?.profile?.sexualPositions = ArrayList(positions)
                    activity?.finish()
                }
            }

            override fun onError(call: Call<Void>, error: ApiError) {
                runOnUiThread {
                    loading.set(false)
                    ErrorHandler.handleError(activity, error)
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                runOnUiThread {
                    loading.set(false)
                    ErrorHandler.showConnectionError(activity)
                }
            }
        })
    }

    fun onClose() {
        activity?.finish()
    }
}
