/*
 * Drives a Discover grid of nearby encounters: it listens to the shared NearbyEncounterList, wraps
 * each loaded EncounterUserEntity in an EncounterViewModel, and exposes observable fields and item
 * selectors that a data-bound RecyclerView with a SpannedGridLayoutManager reads. The lifecycle
 * order matters. onCreate seeds the list with the profile header and the encounter sublist.
 * onResume registers the EventBus and list listeners, then either reuses cached results or does a
 * full refresh. onPause unregisters them and records the pause time used to judge staleness. Quick
 * filter chips are built from FilterType values and toggled against the saved Discover filters in
 * SessionManager preferences, and each toggle saves the filters and refreshes. For users without
 * premium the encounter sublist is capped at 206 entries plus one premium prompt, and photo, crop
 * and filter screens report back through request codes handled in onActivityResultEvent.
 */
package app.viewmodel

import android.app.Activity
import event.SavingsEvent
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.format.DateUtils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.selvevan.grizzly.GrizzlyApplication
import app.host.BaseActivity
import com.selvevan.grizzly.activity.PhotoUploadCropActivity
import com.selvevan.grizzly.activity.PremiumActivity
import com.selvevan.grizzly.activity.UserProfileActivity
import com.selvevan.grizzly.activity.WebViewActivity
import com.selvevan.grizzly.activity.filter.discover.DiscoverFilterActivity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import com.selvevan.grizzly.entity.myprofile.MyProfile
import com.selvevan.grizzly.enums.PremiumOpenedEnum
import com.selvevan.grizzly.enums.TypeEnum
import callback.GridHandler
import app.filter.AccountViewModel
import com.selvevan.grizzly.itemviewmodel.grid.EncounterViewModel
import app.filter.FilterType
import app.item.GridItem
import premium.PremiumPromptItem
import account.ProfileHeaderViewModel
import com.selvevan.grizzly.spanned_grid.SpannedGridLayoutManager
import com.selvevan.grizzly.view.StatefulLayout

import app.cache.EncounterList
import app.cache.NearbyEncounterList
import app.collection.ObservableItems
import detail.DetailViewModel
import app.dialog.AlertDialogFragment
import event.SettingsChangedEvent
import app.grid.SpanSize
import app.image.CameraHelper
import app.image.ImagePickerCallback
import app.image.PhotoGalleryHandler
import ui.chip.ProfileState
import app.realtime.FirebaseSessionManager
import app.realtime.ProfileManager
import app.res.Links
import app.ui.binding.RefreshListBinding
import app.util.AnalyticsTracker
import app.util.DialogHelper
import app.util.ItemObservableList
import app.util.Logger
import app.util.PermissionHelper
import app.util.SessionManager

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector
import me.tatarka.bindingcollectionadapter.ItemView
import me.tatarka.bindingcollectionadapter.ItemViewSelector

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Locale

class DiscoverFragment : ItemViewModel<RefreshListBinding>(), EncounterViewModel.Listener,
    ProfileHeaderViewModel.Listener, EncounterList.EncounterListener {
    /**
     * Location name from the default filters at the last full reload; onResume compares it with
     * the current name to decide whether cached encounters can be reused.
     */
    private var lastLocationName: String? = null
    /**
     * Each read returns premiumUnlocked. onResume and SettingsChangedEvent set it from the
     * verified flag, and the item selector, the encounter caps and loadMore all read it.
     */
    private val premiumFlag get() = premiumUnlocked

    private val priceText = ObservableField<String>()
    /**
     * The grid has three columns; the loading row spans all of them through getSpan.
     */
    private val spanCount = 3
    /**
     * These three codes let onActivityResultEvent tell the crop, guidelines and filter screen
     * results apart from the photo handler's own codes.
     */
    private val photoCropRequestCode = 429
    private val premiumRequestCode = 421
    private val filterRequestCode = 243

    /**
     * Fetched from getInstance() on every access rather than kept in a field, so the fragment
     * holds no reference of its own to the instance that onDestroy clears.
     */
    private val nearbyUserData: NearbyEncounterList
        get() = NearbyEncounterList.getInstance()

    /**
     * With withoutLoading true, the current items stay and only the pull-to-refresh spinner shows;
     * applyFilter uses this path. With false, cached entries are dropped and the full-screen
     * progress state shows; a successful filter screen result uses this path. Chips are synced
     * first so their checked state matches the saved filters before new data arrives.
     */
    fun refreshEncounters(withoutLoading: Boolean) {
        syncFilterItems()

        if (withoutLoading) {
            isRefreshing.set(true)
        } else {
            nearbyUserData.clearEntries()
            stateLayoutState.set(StatefulLayout.State.PROGRESS)
        }

        nearbyUserData.refresh()

        // Span sizes depend on item positions, so the layout is invalidated whenever the list is
        // about to change.
        invalidateGridLayout()
    }

    private var profileCallback: ProfileManager.ProfileListener? = null

    val stateLayoutState: ObservableField<StatefulLayout.State> =
        ObservableField(StatefulLayout.State.PROGRESS)
    /**
     * Goes through loadMore, which refuses to request another page once a non-premium user has
     * reached the cap.
     */
    fun refreshLoad() {
        loadMore()
    }

    /**
     * Combined adapter list: header at index 0, then the encounter sublist, plus the loading row
     * while a page loads; getSpan and the item selector index into this list.
     */
    val items = ObservableItems<GridItem>()
    /**
     * Gives every item the same layout regardless of its type.
     */
    val headerBinding: ItemViewSelector<GridItem> = object : BaseItemViewSelector<GridItem>() {
        override fun select(itemView: ItemView, position: Int, item: GridItem) {
            itemView.set(14, 2131624184)
        }
    }
    /**
     * Holds filterItemsList as a sublist, so reloadFilters can swap the whole chip set by removing
     * and re-inserting it.
     */
    val filterItems = ObservableItems<GridItem>()
    private val filterItemsList = ItemObservableList<GridItem>()

    val itemBinding: ItemViewSelector<GridItem> = object : BaseItemViewSelector<GridItem>() {
        override fun select(itemView: ItemView, position: Int, item: GridItem) {
            // The layout is chosen by item type, and any type not matched here falls to the last
            // branch.
            when (item) {
                is ProfileHeaderViewModel -> {
                    itemView.set(14, 2131624238)
                }

                is EncounterViewModel -> {
                    // non-premium users get the restricted cell past position 200
                    if (!premiumFlag.get() && position > 200) {
                        itemView.set(14, 2131624224)
                    } else {
                        itemView.set(14, 2131624261)
                    }
                }

                is PremiumPromptItem -> {
                    itemView.set(14, 2131624244)
                }

                else -> {
                    itemView.set(14, 2131624373)
                }
            }
        }
    }

    /**
     * True only while a next page is requested; onLoadError uses it to pick an error dialog over
     * the full error state.
     */
    val loadingFlag = ObservableBoolean(false)
    val isRefreshing = ObservableBoolean(false)
    /**
     * Receives the totalCount passed by the list callbacks.
     */
    val encounterCount = ObservableInt(0)
    val totalCount = ObservableInt(74)
    val gridSpacing = ObservableInt(8)
    /**
     * Inserted into items in onCreate, so changes here appear in the grid. Its size is both the
     * base index for new EncounterViewModels and the figure checked against the 206 cap.
     */
    private val encounterItems = ItemObservableList<GridItem>()
    /**
     * A single instance, so the contains checks in setLoading keep at most one loading row in
     * items.
     */
    private val loadingItem = DetailViewModel()
    private val headerViewModel = ProfileHeaderViewModel(null, this)
    /**
     * Set by updateProfileState and shared with every EncounterViewModel built in
     * addEncounterItem.
     */
    private val profileState = ObservableField<ProfileState>()
    /**
     * Written by updateFilterDescription, either from the preset name or from the joined summary
     * parts.
     */
    private val filterSummary = ObservableField<String>()
    private val filterCount = ObservableField<String>()
    val hasActiveFilters = ObservableBoolean(false)
    private lateinit var mMembershipManager: SessionManager

    /**
     * -1 means there is no pause to measure; it is reset to -1 after each full reload in onResume.
     */
    private var lastPauseTime: Long = -1

    private var photoHandler: CameraHelper? = null

    /**
     * onStart launches the system photo picker through photoPickerLauncher, so registerPhotoPicker
     * must have run first, or the !! throws.
     */
    private val photoCallback = object : ImagePickerCallback {
        override fun onComplete() {
        }
        override fun onStart() {
            photoPickerLauncher!!.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    private var photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    /**
     * AndroidX allows result registration only before the fragment is started, so this must be
     * called early. A picked image is decoded asynchronously and then sent to the crop screen
     * under photoCropRequestCode. When no bitmap comes back, only the progress is dismissed.
     */
    fun registerPhotoPicker(fragment: Fragment) {
        photoPickerLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            PhotoGalleryHandler.loadBitmapAsync(uri) { bmp, pse ->
                dismissProgress()
                bmp?.let {
                    fragment.startActivityForResult(
                        PhotoUploadCropActivity.createIntent(context, it, false, pse),
                        photoCropRequestCode
                    )
                }
            }
        }
    }

    /**
     * True only after a recorded pause of more than two minutes. Paused for 150 s, 150000 > 120000
     * gives stale. Paused for 60 s, the cached data is reused.
     */
    private fun isStale() = lastPauseTime != -1L && System.currentTimeMillis() - lastPauseTime > DateUtils.MINUTE_IN_MILLIS * 2

    /**
     * Item order is marked stable and each position's size comes from getSpan, so the layout must
     * be invalidated whenever positions shift.
     */
    fun createLayoutManager(): RecyclerView.LayoutManager {
        return SpannedGridLayoutManager(
            SpannedGridLayoutManager.Orientation.VERTICAL,
            spanCount
        ).apply {
            setItemOrderIsStable(true)
            setSpanSizeLookup(SpannedGridLayoutManager.SpanSizeLookup { position ->
                getSpan(position)
            })
        }
    }

    /**
     * Type checks come before the position pattern. A premium prompt gets SpanSize(3, 3) and the
     * loading row gets SpanSize(spanCount, 1). Otherwise positions ending in 2 or 5 get
     * SpanSize(1, 2), so position 12 gets (1, 2) and position 13 gets (1, 1). The header at 0
     * falls to (1, 1).
     */
    private fun getSpan(position: Int) =
        when {
            items[position] is PremiumPromptItem -> SpanSize(3, 3)
            items[position] is DetailViewModel -> SpanSize(spanCount, 1)
            position % 10 == 2 || position % 10 == 5 -> SpanSize(1, 2)
            else -> SpanSize(1, 1)
        }

    /**
     * Mirrors the three registrations in onResume, so no bus event or list callback reaches the
     * grid while it is paused.
     */
    override fun onPause() {
        super.onPause()
        lastPauseTime = System.currentTimeMillis()
        EventBus.getDefault().unregister(this)
        ProfileManager.getInstance().removeListener(profileCallback)
        nearbyUserData.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        // Re-read on every resume, so a purchase made on another screen lifts the caps on return.
        premiumFlag.set(SessionManager.getInstance().preferences.isVerified)
        headerViewModel.setProfile(ProfileManager.getInstance().profile)
        // Made once; adding it again on each resume keeps it registered once.
        if (profileCallback == null) profileCallback = object : ProfileManager.ProfileListener(activity as BaseActivity<*, *>) {
            override fun onError() {
                Logger.error("Loading failed")
            }

            override fun onLoaded(profile: MyProfile) {
                headerViewModel.setProfile(profile)
            }
        }
        ProfileManager.getInstance().addListener(profileCallback)
        nearbyUserData.addListener(this)


        // Listeners stay registered, but without location permission only the PERMISSION state
        // shows and nothing loads; onPermissionResult resumes loading once permission is granted.
        if (!PermissionHelper.hasLocationPermission()) {
            stateLayoutState.set(StatefulLayout.State.PERMISSION)
            return
        }

        // Same location and not stale: the cached encounters are shown again and the list
        // continues loading. Example: a 30 s pause with an unchanged location takes this path,
        // while a 3 min pause or a new location falls through to a full reload.
        if (lastLocationName == mMembershipManager.preferences.loadDefaultFilters().locationName && !isStale()) {
            loadEncounters()
            return
        }

        lastLocationName = mMembershipManager.preferences.loadDefaultFilters().locationName
        // Cleared so the next resume is judged only by the next pause.
        lastPauseTime = -1

        reloadEncounters()
    }

    /**
     * The header goes in before the encounter sublist, and that order fixes the positions that
     * getSpan, the item selector and the premium thresholds rely on.
     */
    override fun onCreate() {
        super.onCreate()
        FirebaseSessionManager.getInstance()

        mMembershipManager = SessionManager.getInstance()
        photoHandler = CameraHelper()

        headerViewModel.setProfile(ProfileManager.getInstance().profile)
        items.insertItem(headerViewModel)
        items.insertList(encounterItems)

        // Recorded here so the first onResume can take the reuse path when the location is
        // unchanged.
        lastLocationName = mMembershipManager.preferences.loadDefaultFilters().locationName

        rebuildFilterItems()
    }

    /**
     * Builds one chip per FilterType in enum order. The click lambda returns the chip's new
     * checked state. For NEW and WITH_PHOTO without verification, it opens premium and returns
     * false, so the chip stays unchecked. Otherwise it applies the filter and returns the saved
     * state read back. The second lambda refreshes the summary text.
     */
    private fun rebuildFilterItems() {
        filterItemsList.addAll(
            FilterType.values().asSequence().map { filterType ->
                AccountViewModel(
                    isFilterSelected(filterType),
                    filterType,
                    { selectedFilter ->
                        if (SessionManager.getInstance().preferences.isVerified || (selectedFilter != FilterType.NEW && selectedFilter != FilterType.WITH_PHOTO)) {
                            applyFilter(selectedFilter)
                        } else {
                            openPremium()
                            return@AccountViewModel false
                        }
                        return@AccountViewModel isFilterSelected(filterType = filterType)
                    },
                    { updateFilterDescription() })
            })

        filterItems.insertList(filterItemsList)
    }

    /**
     * Drops the shared list instance, so cached encounters do not outlive this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        NearbyEncounterList.clearInstance()
    }

    /**
     * The sublist is removed before clearing and rebuilding, so the chip set is replaced as a
     * whole rather than added to.
     */
    private fun reloadFilters() {
        filterItems.removeList(filterItemsList)
        filterItemsList.clear()

        rebuildFilterItems()
    }

    /**
     * The toolbar host comes from the main navigation handler and is registered with the grid
     * handler before it is published to the encounter items through profileState.
     */
    fun updateProfileState() {
        val state = requireMainNavigationHandler().getToolbarHost()
        getGridHandler().registerViews(state)
        profileState.set(state)
    }

    /**
     * With as?, this does nothing when the list has no SpannedGridLayoutManager.
     */
    private fun invalidateGridLayout() {
        (binding.list.layoutManager as? SpannedGridLayoutManager)?.invalidateLayout()
    }

    /**
     * Every entry comes from rebuildFilterItems, which only creates AccountViewModels, so the cast
     * holds for the lists built here.
     */
    private fun syncFilterItems() {
        filterItemsList.map { it as AccountViewModel }.forEach {
            it.checkedField.set(isFilterSelected(it.type))
        }
        updateFilterDescription()
    }

    /**
     * Appends a page. Example for a non-premium user with 200 encounters and a page of 10: six are
     * wrapped, the other four are skipped, the size reaches 206 and the prompt is added.
     */
    override fun onEncountersLoaded(encounters: List<EncounterUserEntity>, totalCount: Int) {
        val wrappedItems = ArrayList<GridItem>()
        encounters.forEachIndexed { i, entity ->
            if (!premiumFlag.get() && encounterItems.size + wrappedItems.size >= 206) {
                return@forEachIndexed
            }
            addEncounterItem(wrappedItems, entity, i)
        }
        encounterCount.set(totalCount)
        encounterItems.addAll(wrappedItems)
        // The prompt brings the size to 207, so a later page adds neither entities nor a second
        // prompt.
        if(encounters.isNotEmpty() && !premiumFlag.get() && encounterItems.size == 206) {
            encounterItems.add(PremiumPromptItem(UpsellListener()))
        }
        setLoading(false)
        stateLayoutState.set(StatefulLayout.State.CONTENT)
        isRefreshing.set(false)
        this@DiscoverFragment.totalCount.set(nearbyUserData.requestCode)
        headerViewModel.setNewUser(nearbyUserData.isNewUser)
        headerViewModel.setTopUser(nearbyUserData.isTopUser)
    }

    /**
     * Despite the name, this replaces the whole encounter sublist with the given list;
     * loadEncounters uses it to show cached encounters. Clearing first makes buildItems count the
     * cap and the indices from 0.
     */
    override fun onEncountersAppended(encounters: List<EncounterUserEntity>, totalCount: Int) {
        updateFilterDescription()

        encounterItems.clear()

        val wrappedItems = buildItems(encounters)
        // Here the cap is measured on the rebuilt list alone, since encounterItems was just
        // cleared.
        if(encounters.isNotEmpty() && !premiumFlag.get() && wrappedItems.size == 206) {
            wrappedItems.add(PremiumPromptItem(UpsellListener()))
        }
        encounterCount.set(totalCount)
        encounterItems.addAllAndNotify(wrappedItems)
        setLoading(false)
        stateLayoutState.set(StatefulLayout.State.CONTENT)
        isRefreshing.set(false)
        this@DiscoverFragment.totalCount.set(nearbyUserData.requestCode)

        headerViewModel.setNewUser(nearbyUserData.isNewUser)
        headerViewModel.setTopUser(nearbyUserData.isTopUser)
    }

    /**
     * Does nothing until the header has a profile to show.
     */
    override fun onProfileClicked() {
        if (headerViewModel.profile != null) {
            openUserProfile()
        }
    }

    /**
     * index is the value set in addEncounterItem. For unverified users, taps at index 200 or above
     * open premium instead of the profile.
     */
    override fun onEncounterClicked(encounter: EncounterUserEntity, index: Int) {
        if (!SessionManager.getInstance().preferences.isVerified && index > 199) {
            openPremiumGrid()
            return
        }
        AnalyticsTracker.trackProfileDetailOpened(false)
        activity?.startActivity(
            UserProfileActivity.createDiscoverIntent(
                context!!,
                encounter
            )
        )
    }

    override fun onEmpty() {
        stateLayoutState.set(StatefulLayout.State.OFFLINE)
        isRefreshing.set(false)
    }

    /**
     * A geolocation failure shows EMPTY only when nothing is on screen, so encounters already
     * shown stay visible.
     */
    override fun onSourceError(errorType: EncounterList.Source) {
        if (errorType == EncounterList.Source.API) {
            onLoadError()
        } else if (errorType == EncounterList.Source.GEOLOCATION) {
            if (encounterItems.isEmpty()) {
                stateLayoutState.set(StatefulLayout.State.EMPTY)
            }
            isRefreshing.set(false)
        }
    }

    /**
     * Code 34 with location granted starts loading, and code 73 with photo access granted retries
     * the pick. The pick is posted to a new Handler so it runs on a later pass of the main loop,
     * after this callback returns.
     */
    fun onPermissionResult(requestCode: Int) {
        runOnUiThread {
            if (requestCode == 34 && PermissionHelper.hasLocationPermission()) {
                loadEncounters()
            } else if (requestCode == 73 && PermissionHelper.hasPhotoPermission()) {
                Handler().post { pickPhotoIfAllowed() }
            }
        }
    }

    /**
     * premiumRequestCode comes back from the guidelines page opened in pickPhotoIfAllowed and
     * continues into the photo pick. The filter code triggers a full refresh only on RESULT_OK.
     * Every other code goes to photoHandler. For codes 1001 to 1003 with RESULT_OK, an info
     * message shows first.
     */
    fun onActivityResultEvent(requestCode: Int, resultCode: Int, data: Intent?) {
        runOnUiThread {
            if (requestCode == premiumRequestCode) {
                photoHandler?.pickPhoto(fragment, photoCallback)
            } else if (requestCode == photoCropRequestCode) {
                // the crop screen handles its own result
            } else if (requestCode == filterRequestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    refreshEncounters(false)
                }
            } else {
                if ((requestCode == 1001 || requestCode == 1002 || requestCode == 1003) && resultCode == Activity.RESULT_OK) {
                    DialogHelper.showInfoMessage(activity, getString(2132017740))
                }
                photoHandler?.onPickerResult(requestCode, resultCode, data) { bmp, photoTypeEnum ->
                    runOnUiThread {
                        dismissProgress()
                        if (bmp != null) {
                            fragment.startActivityForResult(
                                PhotoUploadCropActivity.createIntent(
                                    context,
                                    bmp,
                                    false,
                                    photoTypeEnum
                                ),
                                photoCropRequestCode
                            )
                        } else {
                            // No bitmap from the picker shows an error dialog instead of the crop
                            // screen.
                            DialogHelper.showErrorDialog(activity)
                        }
                    }
                }
            }
        }
    }

    /**
     * Opened from the locked filter chips with GRID_AD; taps and the in-grid prompt use
     * openPremiumGrid instead.
     */
    private fun openPremium() {
        activity!!.startActivity(
            PremiumActivity.createIntent(
                activity,
                PremiumOpenedEnum.GRID_AD
            )
        )
    }

    fun requestLocationPermission() {
        PermissionHelper.requestLocationPermission(fragment)
    }

    /**
     * Maps each chip to its saved flag. MORE_FILTERS is never shown as checked, and a null type
     * list counts as unchecked for DADDY and HUNTER.
     */
    private fun isFilterSelected(filterType: FilterType): Boolean {
        val filters = SessionManager.getInstance().preferences.loadDiscoverFilters()
        return when (filterType) {
            FilterType.ONLINE -> filters.isShowOnlyActive
            FilterType.NEW -> filters.isShowOnlyNew
            FilterType.WITH_PHOTO -> filters.isShowOnlyUsersWithPublicPhotos
            FilterType.MORE_FILTERS -> false
            FilterType.DADDY -> {
                filters.type?.contains(
                    TypeEnum.DADDY
                ) == true
            }

            FilterType.HUNTER -> {
                filters.type?.contains(
                    TypeEnum.HUNTER
                ) == true
            }

        }
    }

    fun markFilterChanged() {
        filterChanged = true
    }
    private var filterChanged: Boolean = false

    /**
     * The result returns under filterRequestCode, and RESULT_OK leads to refreshEncounters(false).
     */
    fun openFilters() {
        fragment.startActivityForResult(
            DiscoverFilterActivity.createIntent(
                activity
            ),
            filterRequestCode
        )
    }

    /**
     * Unlike refreshEncounters, this keeps the current items and state and only asks the list to
     * refresh.
     */
    private fun reloadEncounters() {
        invalidateGridLayout()
        nearbyUserData.refresh()
    }

    /**
     * Only logs an analytics event. items.size also counts the header and any loading row or
     * prompt, so it reaches 206 with 205 encounters.
     */
    fun checkPremiumPopup() {
        if (!premiumFlag.get() && !loadingFlag.get() && !isRefreshing.get()
            && items.size >= 206
        ) {
            AnalyticsTracker.logFirebaseSimpleEvent("Discover Tab list Premium popup")
        }
    }

    private fun openUserProfile() {
        activity!!.startActivity(UserProfileActivity.createIntent(context!!))
    }

    /**
     * The contains checks make repeated calls with the same value harmless; the flag is set before
     * the row is added and cleared after it is removed.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            loadingFlag.set(true)
            if (!items.contains(loadingItem)) {
                items.insertItem(loadingItem)
            }
        } else {
            if (items.contains(loadingItem)) {
                items.removeItem(loadingItem)
            }
            loadingFlag.set(false)
        }
    }

    /**
     * Applies the same non-premium cap as onEncountersLoaded, counting the current sublist plus
     * the items built so far.
     */
    private fun buildItems(encounters: List<EncounterUserEntity>): ArrayList<GridItem> {
        return arrayListOf<GridItem>().apply {
            encounters.forEachIndexed { i, entity ->
                if (!premiumFlag.get() && encounterItems.size + size >= 206) {
                    return@forEachIndexed
                }
                addEncounterItem(this, entity, i)
            }
        }
    }

    /**
     * The distance is treated as metres, and distance must not be null. Metric uses integer
     * division: 15500 gives 15. Imperial divides by the metres in a mile and rounds: 15500 /
     * 1609.344 ≈ 9.63, giving 10.
     */
    private fun formatDistance(distance: Int?): String {
        if (SessionManager.getInstance().preferences.isMetric) {
            return "${distance!!.div(1000)}${getString(2132017736)}"
        }

        return "${Math.round(distance!!.div(1609.344F))}${getString(2132017756)}"
    }

    /**
     * A stored preset name replaces the summary and skips the count entirely. Otherwise the
     * summary joins the distance, top, age and new parts, and the count adds one per active
     * filter, with one per selected type. Example: only new, types DADDY and HUNTER, minAge 18,
     * and no distance or location gives "+3".
     */
    private fun updateFilterDescription() {
        val preferences = SessionManager.getInstance().preferences
        if (preferences.discoverPresetName != null) {
            filterSummary.set(preferences.discoverPresetName)
            return
        }

        val prefs = arrayListOf<String>()
        val filters = SessionManager.getInstance().preferences.loadDiscoverFilters()
        if (filters.distance != null && filters.distance!! > 0) {
            val distanceText = formatDistance(filters.distance)
            if (filters.locationName != null) {
                prefs.add("${filters.locationName}: $distanceText")
            } else {
                prefs.add(getString(2132017635) + ": " + distanceText)
            }
        } else {
            prefs.add(getString(2132017683))
        }

        if (filters.isShowOnlyTop) {
            prefs.add(getString(2132017725))
        }

        if (filters.minAge != null) {
            if (filters.maxAge != null) {
                prefs.add(getString(2132017237, filters.minAge, filters.maxAge))
            } else {
                prefs.add(getString(2132017236, filters.minAge))
            }
        } else {
            prefs.add(getString(2132017236, 18))
        }

        if (filters.isShowOnlyNew) {
            prefs.add(getString(2132017760))
        }
        var prefsText = ""

        // Joins the parts with a separator between them only, so ["A", "B"] becomes "A • B".
        for (i in 0 until prefs.size) {
            prefsText += prefs[i]
            if (i != (prefs.size - 1)) {
                prefsText += " • "
            }
        }

        filterSummary.set(prefsText)

        var filterCounter = 0

        if (filters.isShowOnlyNew) {
            filterCounter ++
        }

        if (filters.isShowOnlyActive) {
            filterCounter ++
        }
        if (!filters.lookingFor.isNullOrEmpty()) {
            filterCounter ++
        }
        if (!filters.bodyHair.isNullOrEmpty()) {
            filterCounter ++
        }
        if (filters.weightMin != null || filters.weightMax != null) {
            filterCounter ++
        }
        if (!filters.saferSexPractices.isNullOrEmpty()) {
            filterCounter ++
        }
        if (!filters.hivStatus.isNullOrEmpty()) {
            filterCounter ++
        }
        if (!filters.sexualPositions.isNullOrEmpty()) {
            filterCounter ++
        }
        if (filters.stigmaFree) {
            filterCounter ++
        }
        if (filters.daddyhuntCode) {
            filterCounter ++
        }
        if (!filters.type.isNullOrEmpty()) {
            filterCounter += filters.type.size
        }
        if (!filters.build.isNullOrEmpty()) {
            filterCounter ++
        }
        if (!filters.ethnicity.isNullOrEmpty()) {
            filterCounter ++
        }
        if (filters.name != null) {
            filterCounter ++
        }
        if (filters.isShowOnlyUsersWithPublicPhotos) {
            filterCounter ++
        }
        if (filters.preferredAgeRange) {
            filterCounter ++
        }
        // A distance that rounds to 97 thousand is not counted: 97000 is skipped, while 50000 adds
        // one.
        if (filters.distance != null && Math.round(filters.distance!!.toFloat() / 1000) != 97) {
            filterCounter ++
        }
        if (filters.locationName != null) {
            filterCounter ++
        }
        if (filters.isShowOnlyTop) {
            filterCounter ++
        }
        if (filters.minAge != 18 || filters.maxAge != null) {
            filterCounter ++
        }
        if (filters.heightMin != null || filters.heightMax != null) {
            filterCounter ++
        }

        filterCount.set(
            if (filterCounter == 0)
                ""
            else
                "+$filterCounter"
        )

        setHasActiveFilters(filterCounter)
    }

    private fun setHasActiveFilters(count: Int) {
        hasActiveFilters.set(count != 0)
    }

    /**
     * The change is saved before refreshEncounters(true), which syncs the chips from the saved
     * filters. MORE_FILTERS opens the filter screen and still saves and refreshes.
     */
    private fun applyFilter(filterType: FilterType) {
        val preferences = SessionManager.getInstance().preferences
        val filters = preferences.loadDiscoverFilters()
        // The stored summary is cleared so updateFilterDescription rebuilds the text from the saved
        // filters after this change.
        preferences.clearDiscoverPresetName()
        // Replaces a null type list before the DADDY and HUNTER branches read it.
        if (filters.type == null) {
            filters.setType(emptyList())
        }
        when (filterType) {
            FilterType.ONLINE -> filters.isShowOnlyActive = !filters.isShowOnlyActive
            FilterType.NEW -> filters.isShowOnlyNew = !filters.isShowOnlyNew
            FilterType.WITH_PHOTO -> filters.isShowOnlyUsersWithPublicPhotos =
                !filters.isShowOnlyUsersWithPublicPhotos
            FilterType.DADDY -> {
                if (filters.type.contains(
                        TypeEnum.DADDY
                    )
                ) {

                    filters.type.remove(
                        TypeEnum.DADDY
                    )
                } else {
                    filters.type.add(
                        TypeEnum.DADDY
                    )
                }
            }

            FilterType.HUNTER -> {
                if (filters.type.contains(
                        TypeEnum.HUNTER
                    )
                ) {

                    filters.type.remove(
                        TypeEnum.HUNTER
                    )
                } else {
                    filters.type.add(
                        TypeEnum.HUNTER
                    )
                }
            }

            FilterType.MORE_FILTERS -> {
                openFilters()
            }
        }

        preferences.saveDiscoverFilters(filters)
        refreshEncounters(true)
    }

    /**
     * Fires only while registered between onResume and onPause, and reloads without clearing the
     * grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileUpdatedEvent) {
        reloadEncounters()
    }

    /**
     * The premium state is re-read first, because the rebuilt chips check verification when
     * clicked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterChangedEvent(event: SettingsChangedEvent) {
        premiumFlag.set(SessionManager.getInstance().preferences.isVerified)
        reloadFilters()
    }

    /**
     * When nothing is cached or shown, PROGRESS is set unless a pull refresh already shows its
     * spinner. Cached encounters are redrawn at once, and the list is always asked to load.
     */
    private fun loadEncounters() {
        if (encounterItems.isEmpty() && nearbyUserData.encounters.isEmpty()) {
            if(!isRefreshing.get()) {
                stateLayoutState.set(StatefulLayout.State.PROGRESS)
            }
        } else if (!nearbyUserData.encounters.isEmpty()) {
            onEncountersAppended(nearbyUserData.encounters, nearbyUserData.lastPageSize)
        }
        nearbyUserData.loadEncounters()
    }

    /**
     * Rethrows with a message naming the fragment class when it does not implement GridHandler.
     */
    private fun getGridHandler() =
        try {
            fragment as GridHandler
        } catch (e: ClassCastException) {
            throw ClassCastException(fragment.javaClass.toString() + " must implement " + GridHandler::class.java.toString())
        }

    /**
     * The stored index is the current sublist size plus the page index: with 40 existing items, i
     * = 3 gives 43. onEncounterClicked compares this index with 199.
     */
    private fun addEncounterItem(
        wrappedItems: ArrayList<GridItem>,
        entity: EncounterUserEntity,
        i: Int
    ) {
        wrappedItems.add(
            EncounterViewModel(
                entity,
                this,
                profileState,
                encounterItems.size + i,
            )
        )
    }

    // shows the photo rules once before the first photo pick
    private fun pickPhotoIfAllowed() {
        // Missing photo access is requested first, and its result returns through
        // onPermissionResult. The guidelines flag is cleared before the dialog shows, so it
        // appears once even if dismissed. Accepting opens the guidelines page, and its result
        // continues into the pick.
        if (!PermissionHelper.hasPhotoPermission()) {
            PermissionHelper.requestPhotoPermission(fragment)
        } else if (mMembershipManager.preferences.shouldShowImageGuidelines()) {
            mMembershipManager.preferences.setShouldShowImageGuidelines(false)
            DialogHelper.showImageGuidelinesDialog(activity, object : AlertDialogFragment.DialogListener {
                override fun onPositive() {
                    fragment.startActivityForResult(
                        WebViewActivity.createIntent(
                            context,
                            getString(2132018628),
                            Links.PHOTO_GUIDELINES
                        ),
                        premiumRequestCode
                    )
                }

                override fun onNegative() {
                    photoHandler?.pickPhoto(fragment, photoCallback)
                }
            })
        } else {
            photoHandler?.pickPhoto(fragment, photoCallback)
        }
    }

    /**
     * A failed next-page load keeps the shown items and shows a dialog; a failed first load
     * switches to the ERROR state.
     */
    private fun onLoadError() {
        if (loadingFlag.get()) {
            setLoading(false)
            DialogHelper.showErrorDialog(activity)
        } else {
            stateLayoutState.set(StatefulLayout.State.ERROR)
        }
        isRefreshing.set(false)
    }

    fun getBackgroundDrawable(): Drawable? {
        return ContextCompat.getDrawable(context, 2131231068)
    }

    fun getSelectedBackgroundDrawable(): Drawable? {
        return ContextCompat.getDrawable(context, 2131231069)
    }

    /**
     * Used by encounter taps past the free range and by the in-grid prompt, with the NEARBY_GRID
     * source.
     */
    fun openPremiumGrid() {
        activity?.startActivity(
            PremiumActivity.createIntent(
                activity,
                PremiumOpenedEnum.NEARBY_GRID
            )
        )
    }

    // non-premium users can load at most 206 encounters
    private fun loadMore() {
        // A non-premium user at 206 or more items gets no loading row and no request; premium
        // users are never stopped here.
        if (premiumFlag.get() || encounterItems.size < 206) {
            setLoading(true)
            nearbyUserData.loadMore()
        }
    }

    /**
     * Sticky delivery means the last posted SavingsEvent arrives again on each register in
     * onResume. The percent is formatted with no decimals in the US locale, so 33.6 becomes "34",
     * and the text is stored as the introductory discount before the reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: SavingsEvent) {
        if (EventBus.getDefault().getStickyEvent(SavingsEvent::class.java) != null) {
            priceText.set(
                GrizzlyApplication.getInstance().resources.getString(
                    2132018346,
                    String.format(Locale.US, "%.0f", event.monthlySavingsPercent)
                )
            )
            SessionManager.getInstance().preferences.setIntroductoryDiscount(priceText.get().toString())
            reloadEncounters()
        }
    }


    /**
     * Inner, so the prompt item can reach openPremiumGrid on this instance.
     */
    inner class UpsellListener : PremiumPromptItem.Listener {
        override fun onPremiumClicked() {
            openPremiumGrid()
        }
    }
}
