/*
 * Lists the profile's saved filter presets, building one FilterItemViewModel per filter in
 * onCreate with itself as the listener. Selecting a row returns that filter's id to the calling
 * activity and closes it. Deleting a row sends a delete request through ProfileApi. Only on
 * success is the matching row removed, on the UI thread, and the screen closes once the list is
 * empty.
 */
package app.host

import app.network.ApiError
import app.network.ErrorHandler
import app.network.ApiCallback
import android.app.Activity
import android.content.Intent
import androidx.databinding.ObservableArrayList
import app.api.ProfileApi
import app.realtime.ProfileManager
import app.ui.binding.ToolbarModelBinding
import app.viewmodel.BaseFragment
import com.selvevan.grizzly.entity.NamedFilterEntity
import me.tatarka.bindingcollectionadapter.ItemView
import retrofit2.Call
import retrofit2.Response

class FilterPresetListViewModel : BaseFragment<ToolbarModelBinding>(), FilterItemViewModel.FilterItemListener {

    /**
     * Observable, so the bound list adapter sees additions and removals.
     */
    val items = ObservableArrayList<FilterItemViewModel>()

    val itemBinding: ItemView = ItemView.of(34, 2131624256)

    override fun onCreate() {
        super.onCreate()
        // Filled once, from the profile cached in ProfileManager.
        ProfileManager.getInstance().profile.filters.forEach {
            items.add(FilterItemViewModel(it, this))
        }
    }

    override fun onFilterSelected(filter: NamedFilterEntity) {
        val resultIntent = Intent()
        // The result carries only the filter id, under "extra_choosen_filter", with RESULT_OK.
        resultIntent.putExtra("extra_choosen_filter", filter.id)
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }

    override fun onFilterDelete(filter: NamedFilterEntity) {
        showProgress(2132017813)
        // The id is sent as a string. The row is removed only in onSuccess, so a failed or
        // rejected delete leaves the list as it was.
        val call = ProfileApi.getInstance().deleteFilter(filter.id.toString())
        requestTracker.enqueue(call, object : ApiCallback<Void>(requestTracker) {
            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                runOnUiThread {
                    refresh(this@FilterPresetListViewModel)
                    var itemToRemove: FilterItemViewModel? = null
                    // Matches by id, not by object, because each row holds its own
                    // ObservableField. Only the first match is removed, and nothing is removed if
                    // no row matches.
                    for (it in items) {
                        if (it.item.get()?.id == filter.id) {
                            itemToRemove = it
                            break
                        }
                    }
                    itemToRemove?.let {
                        items.remove(it)
                    }
                    // Deleting the last preset closes the screen. For example, with two rows the
                    // first delete leaves one, and the second leaves zero and calls finish.
                    if (items.size == 0) {
                        activity.finish()
                    }
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                runOnUiThread { refresh(this@FilterPresetListViewModel); ErrorHandler.showConnectionError(activity) }
            }

            override fun onError(call: Call<Void>, error: ApiError) {
                runOnUiThread { refresh(this@FilterPresetListViewModel); ErrorHandler.handleError(activity, error) }
            }

        }, "delete_filter_preset")

    }

    companion object {
        private fun refresh(model: FilterPresetListViewModel) {
            model.dismissProgress()
        }
    }

}
