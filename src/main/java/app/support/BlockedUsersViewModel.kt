/*
 * Backs the blocked-users list. Attaching starts loading the first page, each loaded user becomes
 * a SelectorViewModel in items, and viewState picks the progress, content, empty or error view of
 * the stateful layout. Unblocking one user or all users first passes through a confirmation
 * dialog, then queues an API call on requestTracker under a tag. Callbacks switch to the UI thread
 * before they change the view state. A single unblock removes the matching item, unblock-all
 * switches to EMPTY, and both clear the EncounterList caches.
 */
package app.support

import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.api.UserApi
import app.cache.EncounterList
import app.dialog.ConfirmationDialogFragment
import app.network.ApiError
import app.network.ErrorHandler
import app.navigation.DialogManager
import app.network.ApiCallback
import app.ui.binding.StatefulLayoutBinding3
import app.util.DialogHelper
import app.viewmodel.BaseFragment
import com.selvevan.grizzly.R
import com.selvevan.grizzly.entity.encounter.EncounterListEntity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import com.selvevan.grizzly.view.StatefulLayout
import me.tatarka.bindingcollectionadapter.ItemView
import retrofit2.Call
import retrofit2.Response

class BlockedUsersViewModel : BaseFragment<StatefulLayoutBinding3>(),
        SelectorViewModel.BlockedUserListener {
    /**
     * Each entry wraps one blocked user and reports back through this class as its
     * BlockedUserListener, which is how confirmUnblock is reached.
     */
    val items = ObservableArrayList<SelectorViewModel>()
    val itemBinding: ItemView = ItemView.of(34, 2131624188)
    /**
     * Sent as the page size with each request, while the offset is items.size. The first call asks
     * for 20 entries from offset 0; after 20 items are shown, the next asks from offset 20.
     */
    val pageSize = ObservableInt(20)
    val loading = ObservableBoolean(false)
    val itemCount = ObservableInt(0)
    val spanCount = ObservableInt(2)
    /**
     * Starts as PROGRESS because attach triggers a load right away.
     */
    val viewState = ObservableField(StatefulLayout.State.PROGRESS)
    /**
     * Assigned by BlockedUsersFragment in onCreate from its host activity.
     */
    var navigatorHandler: DialogManager? = null

    /**
     * Title and text both embed the user's display name. Only the positive button leads to
     * unblockUser; the negative button does nothing.
     */
    override fun confirmUnblock(elem: EncounterUserEntity) {
        DialogHelper.showDialogWithListener(activity,
                getString(R.string.unblock_prompt_title, elem.displayName),
                getString(R.string.unblock_prompt_text, elem.displayName),
                getString(R.string.unblock_prompt_title),
                object : ConfirmationDialogFragment.ConfirmationListener {
                    override fun onPositiveClicked() {
                        unblockUser(elem)
                    }

                    override fun onNegativeClicked() {

                    }
                })
    }

    fun confirmUnblockAll() {
        DialogHelper.showDialogWithListener(activity,
                getString(R.string.unblock_all_prompt_title),
                getString(R.string.unblock_all_prompt_text),
                getString(R.string.unblock_all_prompt_title),
                object : ConfirmationDialogFragment.ConfirmationListener {
                    override fun onPositiveClicked() {
                        unblockAllUsers()
                    }

                    override fun onNegativeClicked() {

                    }
                })
    }

    fun loadBlockedUsers() {
        viewState.set(StatefulLayout.State.PROGRESS)
        loading.set(true)
        // The offset is the number of items already shown, so repeated calls page forward rather
        // than fetch the first page again.
        val call = UserApi.getInstance().getBlockedUsers(pageSize.get(), items.size)
        requestTracker.enqueue(call, object : ApiCallback<EncounterListEntity>(requestTracker) {
            override fun onFailure(call: Call<EncounterListEntity>, throwable: Throwable) {
                loading.set(false)
                runOnUiThread {
                    viewState.set(StatefulLayout.State.ERROR)
                    ErrorHandler.showConnectionError(activity)
                }
            }

            override fun onError(call: Call<EncounterListEntity>, exception: ApiError) {
                runOnUiThread {
                    viewState.set(StatefulLayout.State.ERROR)
                    ErrorHandler.handleError(activity, exception)
                }
            }

            override fun onSuccess(call: Call<EncounterListEntity>, response: Response<EncounterListEntity>) {
                loading.set(false)
                runOnUiThread {
                    response.body()?.let {
                        // A null or empty list shows EMPTY and leaves items and itemCount
                        // unchanged. A null body reaches EMPTY through the elvis branch below.
                        if (it.encounterList.isNullOrEmpty()) {
                            viewState.set(StatefulLayout.State.EMPTY)
                        } else {
                            viewState.set(StatefulLayout.State.CONTENT)
                            addEncounters(it)
                            // Holds the size of the latest page, not the total in items: after two
                            // pages of 20 it still reads 20.
                            itemCount.set(it.encounterList?.size ?: 0)
                        }
                    } ?: viewState.set(StatefulLayout.State.EMPTY)
                }
            }
        },
                "blocked_users")
    }

    fun unblockAllUsers() {
        // No loading flag is set here. On failure or an API error the view goes back to CONTENT,
        // since the list it showed is still in items.
        viewState.set(StatefulLayout.State.PROGRESS)
        val call = UserApi.getInstance().unblockAllUsers()
        requestTracker.enqueue(call, object : ApiCallback<Void>(requestTracker) {
            override fun onFailure(call: Call<Void>, throwable: Throwable) {
                runOnUiThread {
                    viewState.set(StatefulLayout.State.CONTENT)
                    ErrorHandler.showConnectionError(activity)
                }
            }

            override fun onError(call: Call<Void>, exception: ApiError) {
                runOnUiThread {
                    viewState.set(StatefulLayout.State.CONTENT)
                    ErrorHandler.handleError(activity, exception)
                }
            }

            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                runOnUiThread {
                    // Success switches to EMPTY and clears the EncounterList caches without
                    // fetching the list again.
                    viewState.set(StatefulLayout.State.EMPTY)
                    EncounterList.clearCaches()
                }
            }
        },
                "unblock_all_users")
    }

    fun unblockUser(user: EncounterUserEntity) {
        viewState.set(StatefulLayout.State.PROGRESS)
        val call = UserApi.getInstance().unblockUser(user.id)
        requestTracker.enqueue(call, object : ApiCallback<Void>(requestTracker) {
            override fun onFailure(call: Call<Void>, throwable: Throwable) {
                runOnUiThread {
                    viewState.set(StatefulLayout.State.CONTENT)
                    ErrorHandler.showConnectionError(activity)
                }
            }

            override fun onError(call: Call<Void>, exception: ApiError) {
                runOnUiThread {
                    viewState.set(StatefulLayout.State.CONTENT)
                    ErrorHandler.handleError(activity, exception)
                }
            }

            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                runOnUiThread {
                    // Drop the unblocked user from the shown list
                    val item = items.firstOrNull { (it.user.get() as EncounterUserEntity?)?.id == user.id }
                    item?.let { items.remove(it) }
                    // Removing the last user, going from 1 item to 0, shows EMPTY; any remaining
                    // users keep CONTENT.
                    viewState.set(if (items.size == 0) StatefulLayout.State.EMPTY else StatefulLayout.State.CONTENT)
                    EncounterList.clearCaches()
                }
            }
        },
                "unblock_user")
    }

    override fun attach(activity: FragmentActivity, fragment: Fragment?, binding: StatefulLayoutBinding3) {
        super.attach(activity, fragment, binding)
        // The first page loads as soon as the view model is attached, starting at offset 0.
        loadBlockedUsers()
    }

    /**
     * Appends rather than replaces, so pages build up in items. A null list adds nothing.
     */
    fun addEncounters(list: EncounterListEntity) {
        list.encounterList?.forEach { items.add(SelectorViewModel(it, this)) }
    }


}
