/*
 * Shows a paged grid of encounter users fed by a controller S, which calls back into this class as
 * its EncounterListener. Loaded batches are appended to a backing list, while appended batches
 * replace it, and album caches get date headers. Both paths may add a premium banner, hide the
 * loading row and set the stateful layout. onCreate must run before any callback because it wires
 * the backing list into items, and onResume or onHiddenStateChanged register the listener.
 * Subclasses supply the controller, item creation, item binding and refreshData.
 */
package app.viewmodel

import app.item.GridItem
import app.itemmodel.ListItemViewModel
import app.filter.PageViewModel
import app.grid.SpanSize
import ui.chip.ProfileState
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.AlbumsReceivedCache
import app.cache.AlbumsUnlockedCache
import app.cache.EncounterList.EncounterListener
import app.cache.EncounterList.Source
import app.cache.EncounterListController
import app.util.DateFormatter
import app.util.DialogHelper
import app.util.ItemObservableList
import app.util.SessionManager
import app.util.ShortcutHelper
import com.selvevan.grizzly.activity.PremiumActivity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import com.selvevan.grizzly.enums.PremiumOpenedEnum
import com.selvevan.grizzly.spanned_grid.SpannedGridLayoutManager
import com.selvevan.grizzly.view.StatefulLayout
import app.collection.ObservableItems
import java.util.ArrayList
import java.util.Date
import callback.GridHandler
import detail.DetailViewModel
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector
import me.tatarka.bindingcollectionadapter.ItemView
import me.tatarka.bindingcollectionadapter.ItemViewSelector

/**
 * columnSpanCount and tabletSpanCount are only exposed through columnSpan and tabletSpan; both
 * layout managers built here use three columns regardless.
 */
abstract class EncounterGridFragment<T : ViewDataBinding, S : EncounterListController>
    (columnSpanCount: Int, tabletSpanCount: Int) : ItemViewModel<T>(), EncounterListener {

    /**
     * Location name of the default filters as last seen; onResume refreshes only when the stored
     * name differs from this one.
     */
    private var locationName: String? = null
    /**
     * Number of date headers in the list built by the latest onEncountersAppended call; it is
     * reset to zero at the start of each call.
     */
    var headerCount = 0
        private set
    /**
     * Column count for createGridLayoutManager; full-width rows span all three.
     */
    private val spanCount = 3

    val stateLayoutState: ObservableField<StatefulLayout.State> = ObservableField(StatefulLayout.State.CONTENT)
    val items: ObservableItems<GridItem> = ObservableItems()
    /**
     * Leaves each row's layout choice to the subclass's bindItem.
     */
    val itemBinding: ItemViewSelector<GridItem> = object : BaseItemViewSelector<GridItem>() {
        override fun select(itemView: ItemView, position: Int, item: GridItem) {
            bindItem(itemView, position, item)
        }
    }

    abstract val viewModel: S
    val loadingMore = ObservableBoolean(false)
    val loading = ObservableBoolean(false)
    val visibleCount = ObservableInt(0)
    val columnSpan = ObservableInt(columnSpanCount)
    val tabletSpan = ObservableInt(tabletSpanCount)
    /**
     * Backing list handed to items in onCreate; the load callbacks either add to it or replace its
     * contents.
     */
    private val adapterItems: ItemObservableList<GridItem> = ItemObservableList()
    /**
     * One shared instance serves as the loading row; contains and removeItem work on this same
     * object, so it is present at most once.
     */
    private val loadingItem: GridItem = DetailViewModel()
    /**
     * Starts false, so no upgrade banner is added until setPremiumBannerShown(true) is called.
     */
    private val premiumBannerShown = ObservableBoolean(false)
    val longTouchHelperState = ObservableField<ProfileState>()

    /**
     * Called from onViewDestroyed each time the view is torn down.
     */
    abstract fun refreshData()
    /**
     * Resolved on each access from the fragment; a view that does not implement GridHandler fails
     * with a ClassCastException naming its class.
     */
    private val gridHandler: GridHandler
        get() {
            try {
                return fragment as GridHandler
            } catch (e: ClassCastException) {
                throw ClassCastException(
                        fragment.javaClass.toString() + " must implement " + GridHandler::class.java)
            }
        }

    /**
     * The listener is registered on every resume. A changed location name triggers a refresh, and
     * otherwise the existing list is redrawn.
     */
    override fun onResume() {
        super.onResume()

        viewModel.addListener(this)

        // Example: if the default location name changed while the screen was away, locationName
        // takes the new name and refresh(false) shows PROGRESS when nothing is listed yet.
        if (locationName != SessionManager.getInstance().getPreferences().loadDefaultFilters().locationName) {
            locationName = SessionManager.getInstance().getPreferences().loadDefaultFilters().locationName
            refresh(false)
        } else {
            updateStateView()
        }
    }

    override fun onHiddenStateChanged(hidden: Boolean) {
        super.onHiddenStateChanged(hidden)
        // The listener is dropped while hidden and added back when shown; onResume adds it too.
        if (hidden) viewModel.removeListener(this) else viewModel.addListener(this)
    }

    /**
     * An empty list that is not already loading shows PROGRESS, and a non-empty list is rebuilt
     * from the controller's cached encounters through onEncountersAppended. In every case the
     * controller is then asked to reload.
     */
    private fun updateStateView() {
        if (adapterItems.isEmpty()) {
            if (!loading.get()) {
                stateLayoutState.set(StatefulLayout.State.PROGRESS)
            }
        } else {
            if (viewModel.encounters.isNotEmpty()) {
                onEncountersAppended(viewModel.encounters, viewModel.lastPageSize)
            }
        }
        viewModel.reloadEncounters()

    }

    /**
     * With forcePageLoading true, loading is set and PROGRESS is skipped; with false, PROGRESS
     * appears only if nothing is listed yet.
     */
    fun refresh(forcePageLoading: Boolean) {
        loading.set(forcePageLoading)
        if (!loading.get() && adapterItems.isEmpty()) {
            stateLayoutState.set(StatefulLayout.State.PROGRESS)
        }
        viewModel.refresh()
    }

    /**
     * Shows the loading row before asking the controller for the next page; the row is removed
     * again when a batch arrives or an API error is handled.
     */
    fun reloadEncounters() {
        setLoadingItemVisible(true)
        viewModel.loadMore()
    }

    /**
     * position is the index within the batch passed to the callback, not the adapter position,
     * which headers and the banner shift.
     */
    abstract fun createItem(entity: EncounterUserEntity, position: Int): GridItem
    /**
     * loadingMore is raised before the row is inserted and lowered after it is removed;
     * handleApiError reads it to tell a failed next page from a failed first load.
     */
    private fun setLoadingItemVisible(visible: Boolean) {
        if (visible) {
            loadingMore.set(true)
            if (!items.contains(loadingItem)) items.insertItem(loadingItem)
        } else {
            if (items.contains(loadingItem)) items.removeItem(loadingItem)
            loadingMore.set(false)
        }
    }

    /**
     * Adds the batch after what is already listed instead of replacing it, and builds no date
     * headers.
     */
    override fun onEncountersLoaded(encounters: List<EncounterUserEntity>, visibleCount: Int) {
        val items = mutableListOf<GridItem>().apply {
            encounters.forEachIndexed { index, encounterEntity -> add(createItem(encounterEntity, index)) }
            // The banner goes at the end of a non-empty batch, only for unverified users and only
            // while premiumBannerShown is true.
            if (encounters.isNotEmpty() && !SessionManager.getInstance().getPreferences().isVerified && premiumBannerShown.get()) {
                add(PageViewModel(UpgradePremiumAction()))
            }
        }
        this.visibleCount.set(visibleCount)
        adapterItems.addAll(items)
        setLoadingItemVisible(false)

        // EMPTY only when nothing at all is listed once the batch has been added.
        stateLayoutState.set(if (adapterItems.isEmpty()) StatefulLayout.State.EMPTY else StatefulLayout.State.CONTENT)
        loading.set(false)
    }

    /**
     * Rebuilds the whole list from encounters, replacing what was shown. Album controllers get
     * date headers, and the app shortcuts are updated at the end.
     */
    override fun onEncountersAppended(encounters: List<EncounterUserEntity>, visibleCount: Int) {
        val items: MutableList<GridItem> = ArrayList()
        val now = Date()

        headerCount = 0
        var todayAdded = false
        var yesterdayAdded = false
        var thisWeekAdded = false
        var thisMonthAdded = false
        var lastWeekAdded = false
        var lastMonthAdded = false
        var thisYearAdded = false
        var olderAdded = false

        encounters.forEachIndexed { index, encounterEntity ->
            if (viewModel is AlbumsUnlockedCache || viewModel is AlbumsReceivedCache) {

                // Album lists are grouped under one section header per date range
                val encounterDate = DateFormatter.parseDate(encounterEntity.privateAccessGrantedDate)
                // Ranges are tested in the order written and the first match wins, so a date that
                // falls both in this month and in last week gets the this-month header. Each
                // header is added once, before the first encounter of its range; runs stay grouped
                // only when encounters arrive ordered by that date. Example: two entries from
                // today and one from yesterday give today header, e0, e1, yesterday header, e2,
                // and headerCount ends at 2.
                if (DateFormatter.isSameDay(now, encounterDate)) {
                    if (!todayAdded) {
                        items.add(ListItemViewModel(getString(2132018446)))
                        headerCount++
                        todayAdded = true
                    }
                    items.add(createItem(encounterEntity, index))
                } else if (DateFormatter.isYesterday(now, encounterDate)) {
                    if (!yesterdayAdded) {
                        items.add(ListItemViewModel(getString(2132018448)))
                        headerCount++
                        yesterdayAdded = true
                    }
                    items.add(createItem(encounterEntity, index))
                } else if (DateFormatter.isThisWeek(now, encounterDate)) {
                    if (!thisWeekAdded) {
                        items.add(ListItemViewModel(getString(2132018444)))
                        headerCount++
                        thisWeekAdded = true
                    }
                    items.add(createItem(encounterEntity, index))
                } else if (DateFormatter.isThisMonth(now, encounterDate)) {
                    if (!thisMonthAdded) {
                        items.add(ListItemViewModel(getString(2132018443)))
                        headerCount++
                        thisMonthAdded = true
                    }
                    items.add(createItem(encounterEntity, index))
                } else if (DateFormatter.isLastWeek(now, encounterDate)) {
                    if (!lastWeekAdded) {
                        items.add(ListItemViewModel(getString(2132018438)))
                        headerCount++
                        lastWeekAdded = true
                    }
                    items.add(createItem(encounterEntity, index))
                } else if (DateFormatter.isLastMonth(now, encounterDate)) {
                    if (!lastMonthAdded) {
                        items.add(ListItemViewModel(getString(2132018439)))
                        headerCount++
                        lastMonthAdded = true
                    }
                    items.add(createItem(encounterEntity, index))
                } else if (DateFormatter.isSameYear(now, encounterDate)) {
                    if (!thisYearAdded) {
                        items.add(ListItemViewModel(getString(2132018445)))
                        headerCount++
                        thisYearAdded = true
                    }
                    items.add(createItem(encounterEntity, index))
                } else {
                    if (!olderAdded) {
                        items.add(ListItemViewModel(getString(2132018437)))
                        headerCount++
                        olderAdded = true
                    }
                    items.add(createItem(encounterEntity, index))
                }

            } else {
                // Other controllers get a flat list with no headers.
                items.add(createItem(encounterEntity, index))
            }

        }

        if (encounters.isNotEmpty() && !SessionManager.getInstance().getPreferences().isVerified && premiumBannerShown.get()) {
            items.add(PageViewModel(UpgradePremiumAction()))
        }

        this.visibleCount.set(visibleCount)
        // Cleared before addAllAndNotify so that an empty batch leaves the list empty and the screen ends
        // up in the EMPTY state.
        adapterItems.clear()
        adapterItems.addAllAndNotify(items)
        setLoadingItemVisible(false)
        stateLayoutState.set(if (adapterItems.isEmpty()) StatefulLayout.State.EMPTY else StatefulLayout.State.CONTENT)
        loading.set(false)
        // App shortcuts follow the users now listed; nothing happens if the fragment is no longer
        // attached.
        sendEncountersToActivity(encounters)
    }

    /**
     * Only API errors change the screen; errors from other sources are ignored here.
     */
    override fun onSourceError(errorType: Source) {
        if (errorType == Source.API) handleApiError()
    }

    /**
     * OFFLINE replaces whatever state was shown, and loading is cleared.
     */
    override fun onEmpty() {
        stateLayoutState.set(StatefulLayout.State.OFFLINE)
        loading.set(false)
    }

    /**
     * Wires the backing list into items and seeds locationName, so the first onResume redraws
     * rather than refreshes unless the name has changed since.
     */
    override fun onCreate() {
        super.onCreate()
        items.setItems(adapterItems)
        locationName = SessionManager.getInstance().getPreferences().loadDefaultFilters().locationName
    }

    fun setPremiumBannerShown(shown: Boolean) {
        premiumBannerShown.set(shown)
    }

    /**
     * Runs the subclass's refreshData whenever the view goes away.
     */
    override fun onViewDestroyed() {
        super.onViewDestroyed()
        refreshData()
    }

    /**
     * Throws through gridHandler if the fragment does not implement GridHandler; on success the
     * toolbar host is also kept in longTouchHelperState.
     */
    fun setupLongTouchHelper() {
        val longTouchHelper = requireMainNavigationHandler().getToolbarHost()
        gridHandler.registerViews(longTouchHelper)
        longTouchHelperState.set(longTouchHelper)
    }

    /**
     * A failed next-page load keeps the current content, drops the loading row and shows an error
     * dialog. A failed first load switches the whole screen to ERROR.
     */
    private fun handleApiError() {
        if (loadingMore.get()) {
            setLoadingItemVisible(false)
            DialogHelper.showErrorDialog(getActivity())
        } else {
            stateLayoutState.set(StatefulLayout.State.ERROR)
        }
        loading.set(false)
    }

    private fun sendEncountersToActivity(pEncounters: List<EncounterUserEntity>) {
        val activity = getActivity()
        if (activity != null) {
            ShortcutHelper.updateShortcuts2(activity, pEncounters)
        }
    }

    /**
     * Headers, the banner and the loading row take all three columns, and every user tile takes
     * one. Orientation 1 is vertical.
     */
    fun createGridLayoutManager(): RecyclerView.LayoutManager {
        val gridLayoutManager = GridLayoutManager(getContext(), spanCount)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (items[position] is DetailViewModel || items[position] is PageViewModel
                        || items[position] is ListItemViewModel) spanCount else 1
            }
        })
        gridLayoutManager.setOrientation(1)
        return gridLayoutManager
    }

    /**
     * Three-column spanned grid whose tile sizes come from spanSizeFor.
     */
    fun createSpannedLayoutManager(): RecyclerView.LayoutManager {
        val gridLayoutManager = SpannedGridLayoutManager(
                SpannedGridLayoutManager.Orientation.VERTICAL, 3)
        gridLayoutManager.setSpanSizeLookup(SpannedGridLayoutManager.SpanSizeLookup { position: Int -> spanSizeFor(position) })
        return gridLayoutManager
    }

    abstract fun bindItem(binding: ItemView, position: Int, item: GridItem)

    // Full-width rows for headers, banner and loading item; positions 2 and 5 of every ten are tall tiles
    private fun spanSizeFor(position: Int): SpanSize {
        // Positions include headers and the banner, so the tall-tile pattern follows adapter
        // positions. Position 12 gives 12 % 10 = 2 and SpanSize(1, 2), position 13 gives
        // SpanSize(1, 1), and a header anywhere gives SpanSize(3, 1). The initial SpanSize(2, 2)
        // is replaced on every path.
        var spanSize = SpanSize(2, 2)
        if (items[position] is DetailViewModel || items[position] is PageViewModel
                || items[position] is ListItemViewModel) {
            spanSize = SpanSize(3, 1)
        } else when (position % 10) {
            2 -> spanSize = SpanSize(1, 2)
            5 -> spanSize = SpanSize(1, 2)
            else -> spanSize = SpanSize(1, 1)
        }
        return spanSize
    }

    /**
     * Banner action: opens the premium screen tagged with the grid origin, only for unverified
     * users and only while an activity is attached.
     */
    inner class UpgradePremiumAction : PageViewModel.Listener {
        override fun onAction() {
            if (!SessionManager.getInstance().getPreferences().isVerified) {
                if (getActivity() != null) {
                    getActivity()!!.startActivity(PremiumActivity.createIntent(getActivity(), PremiumOpenedEnum.GRID))
                }
            }
        }
    }
}
