/*
 * Runs a nearby-users grid. It listens to the shared SearchEncounterList singleton for loaded,
 * appended or failed encounters, wraps each one in a grid item view model, and exposes observable
 * fields and lists that data-bound layouts read. A second list holds filter chips, one per
 * FilterType value. Toggling a chip rewrites the default filters saved in SessionManager
 * preferences and refreshes the list. The list listener, profile listener and EventBus are
 * registered in onResume and removed in onPause. Without premiumUnlocked, the encounter list stops
 * at 206 entries and gets a premium prompt item; photo, permission and activity results pass
 * through companion helpers that call back into this instance.
 */
package app.viewmodel

import android.app.Activity
import event.SavingsEvent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.EncounterList
import app.cache.SearchEncounterList
import app.collection.ObservableItems
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.PhotoUploadCropActivity
import com.selvevan.grizzly.activity.PremiumActivity
import com.selvevan.grizzly.activity.UserProfileActivity
import com.selvevan.grizzly.activity.WebViewActivity
import com.selvevan.grizzly.activity.filter.nearby.NearbyFilterActivity
import com.selvevan.grizzly.entity.FilterSettingsEntity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import com.selvevan.grizzly.entity.myprofile.MyProfile
import com.selvevan.grizzly.enums.EncountersCacheType
import com.selvevan.grizzly.enums.PhotoSourceEnum
import com.selvevan.grizzly.enums.PremiumOpenedEnum
import com.selvevan.grizzly.enums.TypeEnum
import com.selvevan.grizzly.view.StatefulLayout
import app.res.Links
import app.ui.binding.RefreshableListBinding
import app.dialog.AlertDialogFragment
import event.SettingsChangedEvent
import callback.GridHandler
import app.image.CameraHelper
import app.image.ImagePickerCallback
import app.image.PhotoGalleryHandler
import detail.DetailViewModel
import app.photo.PhotoItem
import com.selvevan.grizzly.itemviewmodel.grid.EncounterViewModel
import app.filter.FilterType
import app.filter.AccountViewModel
import app.item.GridItem
import premium.PremiumPromptItem
import account.ProfileHeaderViewModel
import app.realtime.FirebaseSessionManager
import app.realtime.ProfileManager
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector
import me.tatarka.bindingcollectionadapter.ItemView
import me.tatarka.bindingcollectionadapter.ItemViewSelector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.chip.ProfileState
import app.host.BaseActivity
import app.util.AnalyticsTracker
import app.util.DialogHelper
import app.util.Logger
import app.util.ItemObservableList
import app.util.PermissionHelper
import app.util.SessionManager
import java.util.LinkedList
import java.util.Locale

/**
 * Acts as the listener for encounter cells, the profile header and the encounter source, so all
 * their callbacks land on this one instance.
 */
class NearbyGridFragment : ItemViewModel<RefreshableListBinding>(), EncounterViewModel.Listener, ProfileHeaderViewModel.Listener, EncounterList.EncounterListener {
    /**
     * Holds the formatted savings text built in the SavingsEvent handler, which also copies it
     * into preferences.
     */
    private val countText: ObservableField<String> = ObservableField<String>()
    private val spanCount: Int = 3
    /**
     * Assigned by registerImagePicker. paywallCallback.onStart dereferences it with !!, so
     * registration has to happen before a photo pick starts.
     */
    private var fragmentLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    /**
     * The three request codes tell results apart in onActivityResultStatic.
     */
    private val photoRequestCode: Int = 429
    private val premiumRequestCode: Int = 421
    private val filterRequestCode: Int = 242
    private var lastLocationName: String? = null
    /**
     * -1 means no pause has been recorded, and isLocationStale never treats that value as stale.
     */
    private var lastLoadTime: Long = -1L

    private var needsReload = false

    private var profileListener: ProfileManager.ProfileListener? = null

    /**
     * Starts in PROGRESS so a spinner shows until the first source callback sets another state.
     */
    private val stateLayoutState: ObservableField<StatefulLayout.State> =
        ObservableField<StatefulLayout.State>(StatefulLayout.State.PROGRESS)
    /**
     * The main grid list: the profile header first, then encounterItems inserted as one block in
     * onCreate. setLoading adds and removes loadingItem here.
     */
    private val items: ObservableItems<GridItem> = ObservableItems<GridItem>()
    /**
     * Picks a cell layout from the item's runtime type. The order of the is checks decides which
     * layout a matching item gets.
     */
    private val itemBinding: ItemViewSelector<GridItem> = object : BaseItemViewSelector<GridItem>() {
        override fun select(
            itemView: ItemView, position: Int,
            item: GridItem
        ) {
            // The grid cell layouts take their item as variable 14, as in the discover grid.
            if (item is ProfileHeaderViewModel) {
                itemView.set(14, R.layout.vw_grid_header)
            } else if (item is EncounterViewModel) {
                // For users without premium, adapter positions above 200 get the loader cell
                // instead of the full card. For example, position 201 with premiumUnlocked false
                // gets vw_encounter_item_loader.
                if (!premiumUnlocked.get() && position > 200) {
                    itemView.set(14, R.layout.vw_encounter_item_loader)
                } else {
                    itemView.set(14, R.layout.vw_encounter_item)
                }
            } else if (item is PremiumPromptItem) {
                itemView.set(14, R.layout.vw_premium_prompt)
            } else {
                // Any other item, such as loadingItem, falls through to the loading row.
                itemView.set(14, R.layout.vw_loading)
            }
        }
    }
    /**
     * Selector for the filter chip list; NearbyGridItemBinder gives every chip the same layout.
     */
    private val additionalBinding: ItemViewSelector<GridItem> =
        NearbyGridItemBinder()
    /**
     * filterItems is the collection the chip strip binds to. filterList holds the chip view models
     * and is inserted into it as one block.
     */
    private val filterItems: ObservableItems<GridItem> = ObservableItems<GridItem>()
    private val filterList: ItemObservableList<GridItem> =
        ItemObservableList<GridItem>()
    /**
     * True while a loadMore request is pending. setLoading keeps it in step with loadingItem's
     * presence in items.
     */
    private val loading: ObservableBoolean = ObservableBoolean(false)
    /**
     * Set when a refresh keeps the current list on screen. Each load, empty and error callback
     * clears it.
     */
    private val isBusy: ObservableBoolean = ObservableBoolean(false)
    private val encounterCount: ObservableInt = ObservableInt(0)
    /**
     * Starts at 74 until a load callback copies the source's getRequestCode value into it.
     */
    private val totalCount: ObservableInt = ObservableInt(74)
    private val itemSpacing: ObservableInt = ObservableInt(8)
    private val encounterItems: ItemObservableList<GridItem> =
        ItemObservableList<GridItem>()
    /**
     * Created with a null profile. onCreate and onResume then set the current profile from
     * ProfileManager.
     */
    private val profileHeader: ProfileHeaderViewModel =
        ProfileHeaderViewModel(null, this)
    private var filterObservable: ObservableList<PhotoItem> = ObservableArrayList<PhotoItem>()
    /**
     * A single instance, so the contains and remove calls in setLoading find the same object.
     * getGridLayoutManager gives it the full row.
     */
    private val loadingItem: DetailViewModel = DetailViewModel()
    /**
     * Shared by every EncounterViewModel; updateProfileState publishes new values into it.
     */
    private val profileState: ObservableField<ProfileState> = ObservableField<ProfileState>()
    /**
     * Assigned in onCreate. onResume and openPremiumOrPaywall read it, so they rely on onCreate
     * having run first.
     */
    private lateinit var membershipManager: SessionManager


    /**
     * Created in onCreate. The null-safe calls on it do nothing before that.
     */
    private var paywall: CameraHelper? = null
    /**
     * onStart opens the system photo picker limited to images; onComplete does nothing.
     */
    private val paywallCallback: ImagePickerCallback =
        object : ImagePickerCallback {
            override fun onStart() {
                fragmentLauncher!!.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }

            override fun onComplete() {
            }
        }


    /**
     * The picked Uri, which is null when the user cancels, goes to onImagePickedStatic. AndroidX
     * accepts this registration only early in the host fragment's lifecycle.
     */
    fun registerImagePicker(fragment: Fragment) {
        this.fragmentLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri -> onImagePickedStatic(this, uri) }
    }


    /**
     * Hops to the UI thread. handlePermissionResult acts only on request codes 34 and 73, and only
     * when the matching permission is now granted.
     */
    fun onPermissionResult(requestCode: Int) {
        runOnUiThread { handlePermissionResult(requestCode, this) }
    }


    fun markNeedsReload() {
        needsReload = true
    }

    /**
     * The filter screen's answer comes back as filterRequestCode in onActivityResultStatic, which
     * calls refreshGrid(false) on RESULT_OK.
     */
    fun openNearbyFilter() {
        fragment.startActivityForResult(
            NearbyFilterActivity.createIntent(activity),
            filterRequestCode
        )
    }


    private val filterDescription: ObservableField<String> = ObservableField<String>()
    private val filterCount: ObservableField<String> = ObservableField<String>()
    private val filtersActive: ObservableBoolean = ObservableBoolean(false)
    /**
     * With clear true, the shown entries stay and the busy flag goes up. With clear false, the
     * cached entries are wiped and the full progress state shows. Either way the chip states and
     * description are synced first, a refresh is requested (results come back through the listener
     * methods), and the grid jumps to the top. applyFilter passes true; the filter screen result
     * passes false.
     */
    fun refreshGrid(clear: Boolean) {
        refreshFilters()
        if (clear) {
            isBusy.set(true)
        } else {
            SearchEncounterList.getInstance().clearEntries()
            stateLayoutState.set(StatefulLayout.State.PROGRESS)
        }
        SearchEncounterList.getInstance().refresh()
        scrollToTop()
    }

    private fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }


    private fun openPremiumScreen() {
        activity!!.startActivity(
            PremiumActivity.createIntent(activity, PremiumOpenedEnum.GRID_AD)
        )
    }

    /**
     * Appends to filterList and inserts it whole into filterItems. reloadFilters removes the old
     * block first, so calling this twice without that step would show duplicate chips.
     */
    private fun buildFilters() {
        // One filter chip is built for each FilterType value, in enum order.
        filterList.addAll(FilterType.values().asSequence().map { filterType -> createFilterItem(this, filterType) })
        filterItems.insertList(filterList)
    }


    /**
     * Appends to the existing encounterItems without clearing them. Each new cell's index is i
     * plus the size before this batch, so indexes continue from the last page.
     */
    override fun onEncountersLoaded(
        encounters: List<EncounterUserEntity>,
        totalCount: Int
    ) {
        val gridItems: ArrayList<GridItem> = ArrayList<GridItem>()
        var i = 0
        for (item in encounters) {
            // Without premium, the loop stops once the existing plus new items reach 206. For
            // example, 200 shown and 10 incoming gives 6 added; the loop breaks at 206.
            if (!premiumUnlocked.get() && (encounterItems.size + gridItems.size) >= 200 + 6) {
                break
            }
            addEncounterItem(gridItems, item, i)
            ++i
        }
        encounterCount.set(totalCount)
        this.encounterItems.addAll(gridItems)
        // The prompt is added only when the list is exactly 206 after the append. The prompt then
        // makes the size 207, so later calls neither add a second prompt nor get past the cap
        // check.
        if (!encounters.isEmpty()) if (!premiumUnlocked.get()) if (this.encounterItems.size == 200 + 6) this.encounterItems.add(
            PremiumPromptItem(PremiumClickListener())
        )
        setLoading(false)
        stateLayoutState.set(StatefulLayout.State.CONTENT)
        isBusy.set(false)
        // The header flags and the counter come from the singleton, not from this callback's
        // arguments.
        this.totalCount.set(SearchEncounterList.getInstance().getRequestCode())
        profileHeader.setNewUser(SearchEncounterList.getInstance().isNewUser())
        profileHeader.setTopUser(SearchEncounterList.getInstance().isTopUser())
    }

    private fun reloadEncounters() {
        scrollToTop()
        SearchEncounterList.getInstance().refresh()
    }

    /**
     * Replaces the list rather than extending it: encounterItems is cleared, then rebuilt from the
     * full list passed in. The filter description is refreshed first.
     */
    override fun onEncountersAppended(
        encounters: List<EncounterUserEntity>,
        totalCount: Int
    ) {
        updateFilterDescription()
        encounterItems.clear()

        val gridItems: ArrayList<GridItem> = buildItems(encounters)
        // Here the 206 check uses gridItems, since encounterItems was just cleared and buildItems
        // started its indexes from 0.
        if (!encounters.isEmpty()) if (!premiumUnlocked.get()) if (gridItems.size == 200 + 6) gridItems.add(
            PremiumPromptItem(PremiumClickListener())
        )
        this.encounterCount.set(totalCount)
        encounterItems.addAllAndNotify(gridItems)
        setLoading(false)
        stateLayoutState.set(StatefulLayout.State.CONTENT)
        isBusy.set(false)
        this.totalCount.set(SearchEncounterList.getInstance().getRequestCode())

        profileHeader.setNewUser(SearchEncounterList.getInstance().isNewUser())
        profileHeader.setTopUser(SearchEncounterList.getInstance().isTopUser())
    }

    /**
     * Applies the same 206 cap as onEncountersLoaded, counting whatever encounterItems already
     * holds.
     */
    private fun buildItems(encounters: List<EncounterUserEntity>): ArrayList<GridItem> {
        val gridItems: ArrayList<GridItem> = ArrayList<GridItem>()
        var i = 0
        for (item in encounters) {
            if (!premiumUnlocked.get() && (encounterItems.size + gridItems.size) >= 200 + 6) {
                break
            }
            addEncounterItem(gridItems, item, i)
            ++i
        }
        return gridItems
    }

    private fun addEncounterItem(
        destination: ArrayList<GridItem>,
        item: EncounterUserEntity,
        i: Int
    ) {
        // The index passed in is the cell's position across the whole encounter list, not only
        // within this batch.
        destination.add(
            EncounterViewModel(
                item,
                this,
                profileState,
                i + encounterItems.size
            )
        )
    }

    /**
     * The contains checks make repeated calls harmless: the loading row is never inserted twice or
     * removed when absent.
     */
    private fun setLoading(show: Boolean) {
        if (show) {
            loading.set(true)
            if (!items.contains(loadingItem)) {
                items.insertItem(loadingItem)
            }
        } else {
            if (items.contains(loadingItem)) {
                items.removeItem(loadingItem)
            }
            loading.set(false)
        }
    }

    /**
     * Syncs each chip's checked state with the saved filters. Every filterList entry is cast to
     * AccountViewModel, so only those may be added to it.
     */
    private fun refreshFilters() {
        for (item in filterList.asSequence().map { castFilterItem(it) }) {
            item.checkedField.set(this.isFilterSelected(item.type))
        }
        updateFilterDescription()
    }

    private fun setFiltersActive(activeCount: Int) {
        filtersActive.set(activeCount != 0)
    }

    /**
     * A saved preset name replaces the whole description and leaves filterCount and filtersActive
     * as they were. Otherwise the parts are joined with " • ". For example, metric distance 5000
     * with no location name, minAge 25 and maxAge 40 gives "<sortDistance>: 5<km> • <fmtAge 25,
     * 40>".
     */
    private fun updateFilterDescription() {
        val defaultFilters: FilterSettingsEntity
        if (SessionManager.getInstance().preferences.nearbyPresetName != null) {
            filterDescription.set(SessionManager.getInstance().preferences.nearbyPresetName)
        } else {
            val descriptionParts = LinkedList<String>()
            defaultFilters = SessionManager.getInstance().preferences.loadDefaultFilters()
            val distance = defaultFilters.distance
            // A null or non-positive distance shows the last-login label instead of a distance.
            if (distance != null && distance > 0) {
                val distanceText = formatDistance(distance)
                if (defaultFilters.locationName != null) {
                    descriptionParts.add(defaultFilters.locationName + ": " + distanceText)
                } else {
                    descriptionParts.add(getString(R.string.sortDistance) + ": " + distanceText)
                }
            } else {
                descriptionParts.add(getString(R.string.sortLastLoggin))
            }
            if (defaultFilters.isShowOnlyTop) {
                descriptionParts.add(getString(R.string.sortTop10))
            }
            if (defaultFilters.minAge != null) {
                if (defaultFilters.maxAge != null) {
                    descriptionParts.add(
                        getString(
                            R.string.fmtAge,
                            defaultFilters.minAge,
                            defaultFilters.maxAge
                        )
                    )
                } else {
                    descriptionParts.add(getString(R.string.fmtAgeMin, defaultFilters.minAge))
                }
            } else {
                // With no minimum age saved, the text shows 18 as the minimum.
                descriptionParts.add(getString(R.string.fmtAgeMin, 18))
            }
            if (defaultFilters.isShowOnlyNew) {
                descriptionParts.add(getString(R.string.titleNew))
            }
            // The separator goes between parts only, never after the last one.
            var descText: String = ""
            for (i in descriptionParts.indices) {
                descText += descriptionParts[i]
                if (i != descriptionParts.size - 1) {
                    descText += " • "
                }
            }
            filterDescription.set(descText)

            // Each active setting adds to the counter, and the type list adds one per entry. A
            // zero result gives an empty counter text and turns filtersActive off.
            var advancedFilters = 0
            if (defaultFilters.isShowOnlyNew) ++advancedFilters
            if (defaultFilters.isShowOnlyActive) ++advancedFilters
            if (defaultFilters.lookingFor != null && !defaultFilters.lookingFor!!
                    .isEmpty()
            ) ++advancedFilters
            if (defaultFilters.bodyHair != null && !defaultFilters.bodyHair!!
                    .isEmpty()
            ) ++advancedFilters
            if (defaultFilters.weightMin != null || defaultFilters.weightMax != null) ++advancedFilters
            if (defaultFilters.saferSexPractices != null && !defaultFilters.saferSexPractices!!
                    .isEmpty()
            ) ++advancedFilters
            if (defaultFilters.hivStatus != null && !defaultFilters.hivStatus!!
                    .isEmpty()
            ) ++advancedFilters
            if (defaultFilters.sexualPositions != null && !defaultFilters.sexualPositions!!
                    .isEmpty()
            ) ++advancedFilters
            if (defaultFilters.stigmaFree) ++advancedFilters
            if (defaultFilters.daddyhuntCode) ++advancedFilters
            if (defaultFilters.type != null && !defaultFilters.type!!
                    .isEmpty()
            ) advancedFilters += defaultFilters.type!!.size
            if (defaultFilters.build != null && !defaultFilters.build!!
                    .isEmpty()
            ) ++advancedFilters
            if (defaultFilters.ethnicity != null && !defaultFilters.ethnicity!!
                    .isEmpty()
            ) ++advancedFilters
            if (defaultFilters.name != null) ++advancedFilters
            if (defaultFilters.isShowOnlyUsersWithPublicPhotos) ++advancedFilters
            if (defaultFilters.preferredAgeRange) ++advancedFilters
            if (defaultFilters.daddyhuntCode) ++advancedFilters
            if (defaultFilters.stigmaFree) ++advancedFilters
            if (defaultFilters.distance != null && defaultFilters.distance != -1) ++advancedFilters
            if (defaultFilters.locationName != null) ++advancedFilters
            if (defaultFilters.isShowOnlyTop) ++advancedFilters
            // A null minAge counts here too, since null differs from 18.
            if (defaultFilters.minAge != 18 || defaultFilters.maxAge != null) ++advancedFilters
            if (defaultFilters.heightMin != null || defaultFilters.heightMax != null) ++advancedFilters
            if (defaultFilters.weightMin != null || defaultFilters.weightMax != null) ++advancedFilters
            filterCount.set(if (advancedFilters != 0) "+$advancedFilters" else "")
            setFiltersActive(advancedFilters)
        }
    }

    /**
     * Without camera permission this only asks for it. If request code 73 then arrives with the
     * permission granted, handlePermissionResult calls this method again.
     */
    private fun openPremiumOrPaywall() {
        if (!PermissionHelper.hasCameraPermission()) {
            PermissionHelper.requestCameraPermission(fragment as Fragment)
        } else {
            // The pending flag is cleared before the dialog shows, so the dialog is offered once
            // per pending flag. Either answer leads toward a photo pick.
            if (membershipManager.preferences.isVerificationPromptPending) {
                membershipManager.preferences.setVerificationPromptPending(false)
                DialogHelper.showRadioSelectionDialog(
                    activity,
                    object : AlertDialogFragment.DialogListener {
                        override fun onPositive() {
                            // When the web view returns with premiumRequestCode,
                            // onActivityResultStatic starts the photo pick whatever the result
                            // code.
                            fragment.startActivityForResult(
                                WebViewActivity.createIntent(
                                    context, getString(
                                        R.string.labelChooseAgeAtofvgka
                                    ), Links.VERIFICATION_URL
                                ), premiumRequestCode
                            )
                        }

                        override fun onNegative() {
                            paywall?.pickPhoto(fragment, paywallCallback)
                        }
                    }
                )
            } else {
                paywall?.pickPhoto(fragment, paywallCallback)
            }
        }
    }

    /**
     * An API failure goes to onEncountersError. A geolocation failure shows EMPTY only when
     * nothing is loaded, so an existing list stays visible. Other sources are ignored here.
     */
    override fun onSourceError(type: EncounterList.Source) {
        if (type == EncounterList.Source.API) {
            onEncountersError()
        } else if (type == EncounterList.Source.GEOLOCATION) {
            if (encounterItems.isEmpty()) {
                stateLayoutState.set(StatefulLayout.State.EMPTY)
            }
            isBusy.set(false)
        }
    }

    /**
     * A source with no results switches to the offline state and clears busy.
     */
    override fun onEmpty() {
        stateLayoutState.set(StatefulLayout.State.OFFLINE)
        isBusy.set(false)
    }

    /**
     * Metric uses integer division by 1000, and imperial rounds the division by 1609.344. For
     * example, 2500 gives "2" plus the km unit, and in miles 1.553 rounds to "2". The argument
     * must be non-null.
     */
    private fun formatDistance(distance: Int?): String {
        val distanceText: String
        if (SessionManager.getInstance().preferences.isMetric) {
            distanceText = ((distance!! / 1000).toString() + getString(R.string.fmtUnitKm))
        } else {
            distanceText = (Math.round((distance!! / 1609.344f)).toString()
                    + getString(R.string.fmtUnitMiles))
        }
        return distanceText
    }

    /**
     * Rebuilds every chip so the new checked states and verification state show.
     */
    private fun reloadFilters() {
        filterItems.removeList(filterList)
        filterList.clear()
        buildFilters()
    }

    /**
     * The host fragment must implement GridHandler. Otherwise the ClassCastException is rethrown
     * with a message naming the fragment's class.
     */
    private val profileSourceHolder: GridHandler
        get() {
            try {
                return fragment as GridHandler
            } catch (cce: ClassCastException) {
                throw ClassCastException(
                    fragment.javaClass
                        .toString() + " must implement " + GridHandler::class.java
                        .toString()
                )
            }
        }

    /**
     * Stale means more than 120000 ms, that is two minutes, since the last pause. A timestamp of
     * -1 is never stale.
     */
    private fun isLocationStale(): Boolean {
        return lastLoadTime != -1L && (System.currentTimeMillis() - lastLoadTime) > 120000
    }

    /**
     * If the error hits while loading more, a dialog shows and the list stays. Otherwise the whole
     * screen switches to the error state.
     */
    private fun onEncountersError() {
        if (loading.get()) {
            setLoading(false)
            DialogHelper.showErrorDialog(activity)
        } else {
            stateLayoutState.set(StatefulLayout.State.ERROR)
        }
        isBusy.set(false)
    }

    /**
     * Reads the saved filters fresh on each call. DADDY and HUNTER check the type list, which may
     * be null; MORE_FILTERS is never shown as checked.
     */
    private fun isFilterSelected(filterType: FilterType): Boolean {
        val defaultFilters = SessionManager.getInstance().preferences.loadDefaultFilters()
        return when (filterType) {
            FilterType.ONLINE -> defaultFilters.isShowOnlyActive
            FilterType.NEW -> defaultFilters.isShowOnlyNew
            FilterType.WITH_PHOTO -> defaultFilters.isShowOnlyUsersWithPublicPhotos
            FilterType.DADDY -> {
                if (defaultFilters.type == null) {
                    return false
                }
                defaultFilters.type!!.contains(TypeEnum.DADDY)
            }

            FilterType.HUNTER -> {
                if (defaultFilters.type == null) {
                    return false
                }
                defaultFilters.type!!.contains(TypeEnum.HUNTER)
            }

            FilterType.MORE_FILTERS -> false
        }
    }

    /**
     * Requests the next page only for premium users or while fewer than 206 encounters are shown.
     * The loading row goes up first, and a load or error callback takes it down.
     */
    private fun reloadIfNeeded() {
        if (premiumUnlocked.get() || (encounterItems.size < (200 + 6))) {
            setLoading(true)
            SearchEncounterList.getInstance().loadMore()
        }
    }

    /**
     * With nothing shown or cached, progress shows unless a busy refresh is running. Cached
     * encounters are rebuilt into the grid at once. In every case the source is then asked to
     * load.
     */
    private fun loadEncounters() {
        if (encounterItems.isEmpty() && SearchEncounterList.getInstance().encounters.isEmpty()) {
            if (!isBusy.get()) {
                stateLayoutState.set(StatefulLayout.State.PROGRESS)
            }
        } else if (!SearchEncounterList.getInstance().encounters.isEmpty()) {
            onEncountersAppended(
                SearchEncounterList.getInstance().encounters,
                SearchEncounterList.getInstance().getCount()
            )
        }
        SearchEncounterList.getInstance().loadEncounters()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hops to the UI thread before routing the result in onActivityResultStatic.
        runOnUiThread { onActivityResultStatic(requestCode, this, resultCode, data) }
    }

    /**
     * Filters
     */
    private fun applyFilter(filterType: FilterType) {
        // The preset name is cleared so the description switches to the computed text. The chosen
        // flag or type entry is flipped, saved, and then refreshGrid(true) reloads while the
        // current list stays visible. MORE_FILTERS opens the filter screen but still saves and
        // refreshes.
        val preferences = SessionManager.getInstance().preferences
        val defaultFilters = preferences.loadDefaultFilters()
        preferences.clearNearbyPresetName()

        if (defaultFilters.type == null) defaultFilters.setType(emptyList())

        when (filterType) {
            FilterType.ONLINE -> defaultFilters.isShowOnlyActive = !defaultFilters.isShowOnlyActive
            FilterType.NEW -> defaultFilters.isShowOnlyNew = !defaultFilters.isShowOnlyNew
            FilterType.WITH_PHOTO -> defaultFilters.isShowOnlyUsersWithPublicPhotos =
                !defaultFilters.isShowOnlyUsersWithPublicPhotos

            FilterType.DADDY -> {
                if (defaultFilters.type!!.contains(TypeEnum.DADDY)) defaultFilters.type!!.remove(TypeEnum.DADDY)
                else defaultFilters.type!!.add(TypeEnum.DADDY)
            }

            FilterType.HUNTER -> {
                if (defaultFilters.type!!.contains(TypeEnum.HUNTER)) defaultFilters.type!!.remove(TypeEnum.HUNTER)
                else defaultFilters.type!!.add(TypeEnum.HUNTER)
            }

            FilterType.MORE_FILTERS -> openNearbyFilter()
        }

        preferences.saveDefaultFilters(defaultFilters)

        refreshGrid(true)
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    fun openPremium() {
        if (activity != null) activity.startActivity(
            PremiumActivity.createIntent(
                activity,
                PremiumOpenedEnum.NEARBY_GRID
            )
        )
    }

    private fun openMyProfile() {
        activity!!.startActivity(
            UserProfileActivity.createIntent(context!!)
        )
    }

    /**
     * Takes the toolbar host's state, registers it with the GridHandler host, and publishes it to
     * profileState, which every encounter cell shares.
     */
    fun updateProfileState() {
        val state = requireMainNavigationHandler().getToolbarHost()
        profileSourceHolder.registerViews(state)
        profileState.set(state)
    }

    fun requestLocationPermission() {
        PermissionHelper.requestLocationPermission(fragment)
    }

    /**
     * The header click opens the own profile only after a profile has been loaded into the header.
     */
    override fun onProfileClicked() {
        if (profileHeader.getProfile() != null) {
            openMyProfile()
        }
    }

    /**
     * Logs only for users without premium, when nothing is loading or busy and items holds at
     * least 206 entries. The header counts toward that size.
     */
    fun trackPremiumPopupShown() {
        if (!premiumUnlocked.get()) {
            if ((!loading.get() && !isBusy.get()) && items.size >= 200 + 6) {
                AnalyticsTracker.logFirebaseSimpleEvent("Nearby list Premium popup")
            }
        }
    }

    fun reloadIfNeededPublic() {
        reloadIfNeeded()
    }

    /**
     * Unverified users tapping index 200 or beyond go to premium; for example, i = 199 opens the
     * profile and i = 200 opens premium.
     */
    override fun onEncounterClicked(item: EncounterUserEntity, i: Int) {
        if (!SessionManager.getInstance().preferences.isVerified && i > 200 - 1) {
            openPremium()
        } else {
            AnalyticsTracker.trackProfileDetailOpened(false)
            if (activity != null) activity.startActivity(
                UserProfileActivity.createIntentWithType(context!!, item, EncountersCacheType.GRID)
            )
        }
    }

    /**
     * The header is inserted before encounterItems, so it stays at position 0. lastLocationName is
     * recorded so onResume can spot a changed location.
     */
    override fun onCreate() {
        super.onCreate()

        FirebaseSessionManager.getInstance()
        membershipManager = SessionManager.getInstance()
        paywall = CameraHelper()
        val myProfile = ProfileManager.getInstance().profile
        profileHeader.setProfile(myProfile)

        items.insertItem(profileHeader)
        items.insertList(encounterItems)

        lastLocationName = membershipManager.preferences.loadDefaultFilters().locationName
        buildFilters()
    }

    override fun onPause() {
        super.onPause()
        // This records when the screen paused. onResume uses it to tell whether the list has gone
        // stale.
        lastLoadTime = System.currentTimeMillis()
        // Unregistering here pairs with the registrations in onResume, so callbacks stop while
        // paused.
        EventBus.getDefault().unregister(this)
        ProfileManager.getInstance().removeListener(profileListener)
        SearchEncounterList.getInstance().removeListener(this)
    }

    /**
     * premiumUnlocked is refreshed before any load so the 206 cap uses the current state. A
     * changed location name or a stale list reloads from the top; otherwise the cached list is
     * shown and loading continues.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        premiumUnlocked.set(SessionManager.getInstance().preferences.isVerified)

        val myProfile = ProfileManager.getInstance().profile
        profileHeader.setProfile(myProfile)

        profileListener = MyProfileCallback(activity)
        ProfileManager.getInstance().addListener(profileListener)

        SearchEncounterList.getInstance().addListener(this)

        if (!PermissionHelper.hasLocationPermission()) {
            stateLayoutState.set(StatefulLayout.State.PERMISSION)
        } else {
            if (lastLocationName != membershipManager.preferences.loadDefaultFilters().locationName
                || isLocationStale()
            ) {
                lastLocationName = membershipManager.preferences.loadDefaultFilters().locationName

                // The timestamp is reset so the same resume does not count as stale again. onPause
                // sets it anew.
                lastLoadTime = -1L
                reloadEncounters()
                return
            }

            loadEncounters()
        }
    }

    fun getItems(): ObservableItems<GridItem> {
        return items
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the singleton, so the next screen instance starts from a fresh encounter list.
        SearchEncounterList.clearInstance()
    }


    /**
     * Returns the chip list, which is bound with filterItemBinding.
     */
    fun getProfileHeaderList(): ObservableItems<GridItem> {
        return filterItems
    }

    val spanDrawable: Drawable? get() = ContextCompat.getDrawable(context, R.drawable.shape_rect_line_f0e32)
    fun getItemBinding(): ItemViewSelector<GridItem> {
        return itemBinding
    }
    val filterItemBinding: ItemViewSelector<GridItem> get() = additionalBinding

    /**
     * The loading row and the premium prompt span all three columns; every other item takes one.
     * setOrientation(1) passes RecyclerView's vertical constant.
     */
    fun getGridLayoutManager(): RecyclerView.LayoutManager {
        val lm: GridLayoutManager = GridLayoutManager(context, spanCount)
        lm.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if ((getItems().get(position) is DetailViewModel) || (getItems().get(position) is PremiumPromptItem)) spanCount else 1
            }
        })
        lm.setOrientation(1)
        return lm
    }

    fun getItemSpacing(): ObservableInt {
        return itemSpacing
    }

    fun getLoadingState(): ObservableBoolean {
        return loading
    }

    fun getTotalCount(): ObservableInt {
        return totalCount
    }

    fun getEncounterCount(): ObservableInt {
        return encounterCount
    }

    fun getFiltersActive(): ObservableBoolean {
        return filtersActive
    }

    fun getBusy(): ObservableBoolean {
        return isBusy
    }

    fun getFilterIconAlt(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.ic_nearby_filter)
    }

    fun getStateLayout(): ObservableField<StatefulLayout.State> {
        return stateLayoutState
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileUpdatedEvent) {
        reloadEncounters()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterChangedEvent(event: SettingsChangedEvent) {
        premiumUnlocked.set(SessionManager.getInstance().preferences.isVerified)
        reloadFilters()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: SavingsEvent) {
        val countEvent: SavingsEvent? = EventBus.getDefault().getStickyEvent(
            SavingsEvent::class.java
        )

        if (countEvent != null) {
            countText.set(
                GrizzlyApplication.getInstance().resources.getString(
                    R.string.fmtBasElmKl, String.format(
                        Locale.US,
                        "%.0f", event.monthlySavingsPercent
                    )
                )
            )
            SessionManager.getInstance().preferences.setIntroductoryDiscount(
                countText.get().toString()
            )
            reloadEncounters()
        }
    }


    /**
     * Requires the host activity to be a BaseActivity, since the cast runs when onResume builds
     * this listener. onLoaded puts a freshly loaded profile into the header.
     */
    inner class MyProfileCallback(activity: Activity?) :
        ProfileManager.ProfileListener(activity as BaseActivity<*, *>) {
        override fun onLoaded(profile: MyProfile) {
            profileHeader.setProfile(profile)
        }

        override fun onError() {
            Logger.error("Loading failed")
        }
    }

    /**
     * Backs the prompt item added after the 206th encounter.
     */
    inner class PremiumClickListener : PremiumPromptItem.Listener {
        override fun onPremiumClicked() {
            openPremium()
        }
    }

    /**
     * Gives every chip the filter layout, with the item as variable 14.
     */
    class NearbyGridItemBinder : BaseItemViewSelector<GridItem>() {
        override fun select(
            itemView: ItemView,
            i: Int,
            item: GridItem
        ) {
            itemView.set(14, R.layout.vw_filter)
        }
    }

    companion object {
        /**
         * The companion helpers take the instance explicitly and call back into it. This one
         * decodes the picked image off the calling path, then hands it to onPhotoSelected.
         */
        private fun onImagePickedStatic(self: NearbyGridFragment, uri: Uri?) {
            PhotoGalleryHandler.loadBitmapAsync(uri) { bitmap, photoSource -> onPhotoSelected(self, bitmap, photoSource) }
        }

        /**
         * A null bitmap only dismisses progress. A decoded one opens the crop screen under
         * photoRequestCode, whose result onActivityResultStatic then ignores.
         */
        private fun onPhotoSelected(self: NearbyGridFragment, bitmap: Bitmap?, photoSource: PhotoSourceEnum) {
            self.dismissProgress()
            if (bitmap != null) {
                self.fragment.startActivityForResult(
                    PhotoUploadCropActivity.createIntent(
                        self.context, bitmap, false, photoSource
                    ), self.photoRequestCode
                )
            }
        }

        /**
         * Code 34 with location granted loads the list. Code 73 with camera granted retries
         * openPremiumOrPaywall on a later main-loop pass.
         */
        private fun handlePermissionResult(requestCode: Int, self: NearbyGridFragment) {
            if (requestCode == 34 && PermissionHelper.hasLocationPermission()) {
                self.loadEncounters()
            } else if (requestCode == 73 && PermissionHelper.hasCameraPermission()) {
                Handler().post { retryAfterPermission(self) }
            }
        }

        private fun retryAfterPermission(self: NearbyGridFragment) {
            self.openPremiumOrPaywall()
        }

        /**
         * The chip starts with the saved checked state. Its click callback returns the chip's new
         * state, and it also receives updateFilterDescription.
         */
        private fun createFilterItem(self: NearbyGridFragment, filterType: FilterType): AccountViewModel {
            return AccountViewModel(
                self.isFilterSelected(filterType),
                filterType,
                { selectedFilter -> onFilterSelected(self, filterType, selectedFilter) },
                self::updateFilterDescription
            )
        }

        /**
         * Unverified users picking NEW or WITH_PHOTO are sent to premium, and false is returned
         * with no filter change. Otherwise the filter is applied and the saved state of the chip's
         * own type is returned.
         */
        private fun onFilterSelected(self: NearbyGridFragment, originalFilterType: FilterType, selectedFilter: FilterType): Boolean {
            if (!SessionManager.getInstance().preferences.isVerified && (selectedFilter == FilterType.NEW || selectedFilter == FilterType.WITH_PHOTO)) {
                self.openPremiumScreen()
                return false
            }
            self.applyFilter(selectedFilter)
            val updatedFilterType = originalFilterType
            return self.isFilterSelected(updatedFilterType)
        }

        private fun castFilterItem(item: GridItem): AccountViewModel {
            return item as AccountViewModel
        }

        /**
         * Premium returns start a photo pick. Photo crop returns are ignored. Filter returns
         * refresh on RESULT_OK. Any other code first shows a wait message for codes 1001 to 1003
         * on RESULT_OK, then goes to the paywall's picker handling.
         */
        private fun onActivityResultStatic(requestCode: Int, self: NearbyGridFragment, resultCode: Int, data: Intent?) {
            if (requestCode == self.premiumRequestCode) {
                self.paywall?.pickPhoto(self.fragment, self.paywallCallback)
            } else if (requestCode != self.photoRequestCode) {
                if (requestCode == self.filterRequestCode) {
                    if (resultCode == Activity.RESULT_OK) {
                        self.refreshGrid(false)
                    }
                } else {
                    if (requestCode == 1001 || requestCode == 1002 || requestCode == 1003) {
                        if (resultCode == Activity.RESULT_OK) DialogHelper.showInfoMessage(
                            self.activity, self.getString(R.string.msgPleaseWaitLboeqp)
                        )
                    }
                    self.paywall?.onPickerResult(requestCode, resultCode, data) { bitmap, photoSource -> onPhotoResult(self, bitmap, photoSource) }
                }
            }
        }

        /**
         * The picker callback may arrive off the UI thread, so this hops back before touching
         * views.
         */
        private fun onPhotoResult(self: NearbyGridFragment, bitmap: Bitmap?, photoSource: PhotoSourceEnum) {
            self.runOnUiThread { onPhotoCropReady(self, bitmap, photoSource) }
        }

        /**
         * Unlike onPhotoSelected, a null bitmap here shows an error dialog.
         */
        private fun onPhotoCropReady(self: NearbyGridFragment, bitmap: Bitmap?, photoSource: PhotoSourceEnum) {
            self.dismissProgress()
            if (bitmap != null) {
                self.fragment.startActivityForResult(
                    PhotoUploadCropActivity.createIntent(self.context, bitmap, false, photoSource),
                    self.photoRequestCode
                )
            } else {
                DialogHelper.showErrorDialog(self.activity)
            }
        }
    }
}
