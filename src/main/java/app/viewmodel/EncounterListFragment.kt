/*
 * Shows encounters from the shared EncounterCache as a three-column grid with full-width section
 * labels and page items. The cache pushes data through the EncounterListener callbacks.
 * onEncountersAppended rebuilds itemList, which onCreate links into items, and both the span
 * lookup and EncounterItemBinder read those items to pick width and layout. The observable state
 * and loading fields drive a StatefulLayout and a refresh indicator. The fragment listens to the
 * cache and the EventBus only between onResume and onPause, and onStop releases the cache.
 */
package app.viewmodel

import com.selvevan.grizzly.itemviewmodel.grid.EncounterViewModel
import app.item.GridItem
import app.filter.LabelState
import app.filter.PageViewModel
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.EncounterCache
import app.cache.EncounterList
import app.cache.GridType
import app.collection.ObservableItems
import app.ui.binding.RefreshableListBindingBase
import app.util.AnalyticsTracker
import app.util.ItemObservableList
import app.util.Logger
import app.util.SessionManager
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.GridActivity
import com.selvevan.grizzly.activity.PremiumActivity
import com.selvevan.grizzly.activity.UserProfileActivity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import com.selvevan.grizzly.entity.encounter.FeaturedEncounterUserEntity
import com.selvevan.grizzly.entity.encounter.HuntedEncounterUserEntity
import com.selvevan.grizzly.entity.encounter.NewEncounterUserEntity
import com.selvevan.grizzly.enums.PremiumOpenedEnum
import com.selvevan.grizzly.view.StatefulLayout
import detail.DetailViewModel
import event.SettingsChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.chip.ProfileState
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector
import me.tatarka.bindingcollectionadapter.ItemView
import me.tatarka.bindingcollectionadapter.ItemViewSelector

class EncounterListFragment : ItemViewModel<RefreshableListBindingBase>(), EncounterViewModel.Listener, EncounterList.EncounterListener {

    /**
     * Opens the full grid for one section type when a page item is tapped; without premium it
     * opens the premium screen with the GRID source instead.
     */
    inner class GridHeaderClickHandler(private val gridType: GridType) : PageViewModel.Listener {

        override fun onAction() {
            if (SessionManager.getInstance().preferences.isPremiumActive) {
                activity.startActivity(GridActivity.newIntent(activity, gridType))
            } else {
                activity?.startActivity(PremiumActivity.createIntent(activity, PremiumOpenedEnum.GRID))
            }
        }
    }

    /**
     * Columns per row; full-width items return this whole count from the span lookup.
     */
    private val spanCount=3

    val items= ObservableItems<GridItem>()

    val itemBinding: ItemViewSelector<GridItem> = EncounterItemBinder()

    val state = ObservableField<StatefulLayout.State>(StatefulLayout.State.PROGRESS)


    val loading = ObservableBoolean(false)

    fun openProfile(encounter: EncounterUserEntity) {
        AnalyticsTracker.trackProfileDetailOpened(false)
        activity?.startActivity(UserProfileActivity.createGlobalIntent(context, encounter))
    }

    /**
     * Backing list that onEncountersAppended replaces wholesale on every call.
     */
    private val itemList = ItemObservableList<GridItem>()


    /**
     * One instance shared by every EncounterViewModel built in onEncountersAppended.
     */
    private val itemSource = ObservableField<ProfileState>()


    /**
     * A pull-to-refresh keeps the visible entries and only raises the loading flag, while a full
     * reload empties the cache and switches to the progress state. Both then ask the cache to
     * refresh, and its results arrive through the listener callbacks.
     */
    fun loadEncounters(isRefreshing: Boolean) {
        if (isRefreshing) {
            loading.set(true)
        } else {
            EncounterCache.getOrCreate().clearEntries()
            state.set(StatefulLayout.State.PROGRESS)
        }
        EncounterCache.getOrCreate().refresh()
    }

    /**
     * Shows what the cache already holds before asking it to load more. Progress is shown only
     * when nothing is listed or cached and no refresh is running. If itemList has items but the
     * cache is empty, the old list stays as it is. The final load call runs in every case.
     */
    private fun loadCachedEncounters() {
        if (!itemList.isEmpty() || !EncounterCache.getOrCreate().encounters.isEmpty()) {
            val encounterCache = EncounterCache.getOrCreate()
            val encounters = encounterCache.encounters

            if (!encounters.isEmpty()) {
                onEncountersAppended(encounterCache.encounters, encounterCache.lastPageSize)
            }
        } else {
            if (!loading.get()) {
                state.set(StatefulLayout.State.PROGRESS)
            }
        }
        EncounterCache.getOrCreate().loadEncounters()
    }

    /**
     * Only logs; the grid is built in onEncountersAppended.
     */
    override fun onEncountersLoaded(encounters: MutableList<EncounterUserEntity>?, pageSize: Int) {
        Logger.log("tt")
    }

    fun createLayoutManager(): RecyclerView.LayoutManager {
        val gridLayoutManager= GridLayoutManager(context, spanCount)
        // With three columns, a label or page item takes 3 spans and fills its row, while each
        // encounter takes 1, so three thumbnails share a row.
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // State items, labels and section headers take the whole row
                return when {
                    items[position] is DetailViewModel -> spanCount
                    items[position] is LabelState -> spanCount
                    items[position] is PageViewModel -> spanCount
                    else -> 1
                }
            }
        })
        // 1 is RecyclerView.VERTICAL, so rows stack downward.
        gridLayoutManager.setOrientation(1)
        return gridLayoutManager

    }


    /**
     * Rebuilds the whole list from the given encounters rather than appending. Each label and page
     * item is added once, the first time its encounter type appears, and each page item goes just
     * before the next section's label, closing the section above it. For example [A plain, B new,
     * C hunted, D featured] gives A, page GLOBAL, label new, B, page NEW, label hunted, C, page
     * HUNTED, label featured, D, page FEATURED.
     */
    override fun onEncountersAppended(encounters: List<EncounterUserEntity>, pageSize: Int) {
        Logger.log("gg")
        itemList.clear()
        var newLabelAdded=false
        var featuredLabelAdded=false
        var huntedLabelAdded=false
        var globalHeaderAdded=false
        var newHeaderAdded=false
        var huntedHeaderAdded=false

        val models = ArrayList<GridItem>()


        for (encounter in encounters) {
            if (!globalHeaderAdded && encounter is NewEncounterUserEntity) {
                models.add(PageViewModel(GridHeaderClickHandler(GridType.GLOBAL)))
                globalHeaderAdded=true
            }
            if (!newLabelAdded && encounter is NewEncounterUserEntity) {
                models.add(LabelState(getString(R.string.title_new)))
                newLabelAdded=true
            }
            if (!newHeaderAdded && encounter is HuntedEncounterUserEntity) {
                models.add(PageViewModel(GridHeaderClickHandler(GridType.NEW)))
                newHeaderAdded=true
            }
            if ( !huntedLabelAdded && encounter is HuntedEncounterUserEntity) {
                models.add(LabelState(getString(R.string.most_hunted)))
                huntedLabelAdded=true
            }
            if (!huntedHeaderAdded && encounter is FeaturedEncounterUserEntity) {
                models.add(PageViewModel(GridHeaderClickHandler(GridType.HUNTED)))
                huntedHeaderAdded=true
            }
            if (!featuredLabelAdded && encounter is FeaturedEncounterUserEntity) {
                models.add(LabelState(getString(R.string.featured)))
                featuredLabelAdded=true
            }
            models.add(EncounterViewModel(encounter, this, itemSource))
        }
        // Added after the loop, so the FEATURED page item appears even when the encounter list is
        // empty.
        models.add(PageViewModel(GridHeaderClickHandler(GridType.FEATURED)))
        itemList.addAllAndNotify(models)
        // Content state and the loading flag are reset only after the new list is in place.
        state.set(StatefulLayout.State.CONTENT)
        loading.set(false)
    }

    override fun onEncounterClicked(entity: EncounterUserEntity?, position: Int) {
        entity?.let { openProfile(it) }
    }

    /**
     * Mirrors onResume. EventBus throws if the same subscriber registers twice, so the register
     * and unregister calls must stay paired.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        EncounterCache.getOrCreate().removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        premiumUnlocked.set(SessionManager.getInstance().preferences.isPremiumActive)
        // The listener is added before loadCachedEncounters so that callbacks from the load it
        // starts reach this fragment.
        EncounterCache.getOrCreate().addListener(this)
        loadCachedEncounters()
    }

    override fun onCreate() {
        super.onCreate()
        // Links itemList into items once; the span lookup and the binder index items.
        items.insertList(itemList)
    }

    override fun onStop() {
        super.onStop()
        // Releases the shared cache on stop; the listener was already removed in onPause.
        EncounterCache.release()
    }

    /**
     * API errors replace the screen with the error state. Geolocation errors show the empty state
     * only when nothing is listed, so existing content stays. Both stop the loading flag, and any
     * other source is ignored.
     */
    override fun onSourceError(errorType: EncounterList.Source) {
        if (errorType === EncounterList.Source.API) {
            showError()
        } else if (errorType === EncounterList.Source.GEOLOCATION) {
            if (itemList.isEmpty()) {
                state.set(StatefulLayout.State.EMPTY)
            }
            loading.set(false)
        }
    }

    private fun showError() {
        state.set(StatefulLayout.State.ERROR)
        loading.set(false)
    }

    /*
     * On premium changed
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPremiumChangedEvent(event: SettingsChangedEvent) {
        premiumUnlocked.set(SessionManager.getInstance().preferences.isPremiumActive)
    }

    /**
     * An empty result is shown as the OFFLINE state.
     */
    override fun onEmpty() {
        state.set(StatefulLayout.State.OFFLINE)
        loading.set(false)
    }

    /**
     * Picks the row layout by item type. Every layout is bound to the same variable id 14, and any
     * other item type, such as a state item, gets the loading view.
     */
    class EncounterItemBinder : BaseItemViewSelector<GridItem>() {
        override fun select(itemView: ItemView, position: Int, item: GridItem) {
           if (item is EncounterViewModel) {
                itemView.set(14, R.layout.item_encounter_thumb);
            } else if (item is LabelState) {
                itemView.set(14, R.layout.item_label_state);
            } else if (item is PageViewModel) {
                itemView.set(14, R.layout.item_page);
            } else {
                itemView.set(14, R.layout.vw_loading);
            }
        }

    }
}
