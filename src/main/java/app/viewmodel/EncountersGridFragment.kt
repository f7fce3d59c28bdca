/*
 * Shows the grid for a single GridType, read from the grid_type argument in onCreate, with data
 * from the TypedCache kept for that type. The base class builds items through createItem and picks
 * layouts through bindItem. refreshData drops the cached data for that type. Taps open a profile
 * tagged with the cache type that matches the grid.
 */
package app.viewmodel

import com.selvevan.grizzly.itemviewmodel.grid.EncounterViewModel
import app.item.GridItem
import app.filter.PageViewModel
import androidx.databinding.ObservableBoolean
import app.cache.GridType
import app.cache.TypedCache
import app.support.GridFragment
import app.ui.binding.ListRefreshBinding
import app.util.AnalyticsTracker
import app.util.SessionManager
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.UserProfileActivity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import com.selvevan.grizzly.enums.EncountersCacheType
import me.tatarka.bindingcollectionadapter.ItemView

class EncountersGridFragment : EncounterGridFragment<ListRefreshBinding, TypedCache>(GridFragment.gridSpan, 8), EncounterViewModel.Listener {

    /**
     * Set in onCreate; getCacheType, viewModel and refreshData throw if they are used before that.
     */
    private lateinit var gridType: GridType

    val premium = ObservableBoolean(true)

    /**
     * The when has no else branch, so a new GridType value must be mapped here or this won't
     * compile; both album types map to ALBUMS_UNLOCKED_FOR.
     */
    private fun getCacheType () : EncountersCacheType {
        return when(gridType) {
            GridType.VISITOR -> EncountersCacheType.VISITORS
            GridType.FAVORITE -> EncountersCacheType.FAVORITE
            GridType.NEW -> EncountersCacheType.NEW
            GridType.GLOBAL -> EncountersCacheType.GLOBAL
            GridType.FEATURED -> EncountersCacheType.FEATURED
            GridType.HUNTED -> EncountersCacheType.HUNTED
            GridType.ALBUMS_UNLOCKED_FOR ->EncountersCacheType.ALBUMS_UNLOCKED_FOR
            GridType.ALBUMS_RECEIVED -> EncountersCacheType.ALBUMS_UNLOCKED_FOR
        }

    }

    override fun refreshData() {
        TypedCache.removeCache(gridType)
    }

    fun openProfile(entity: EncounterUserEntity?) {
        // A null entity or the signed-in user's own id opens the plain profile screen instead of
        // another user's profile.
        if (entity != null && entity.id!=(SessionManager.getInstance().session.userId)) {
            AnalyticsTracker.trackProfileDetailOpened(false)
            activity.startActivity(UserProfileActivity.createIntentWithType(context, entity, getCacheType()))
        } else {
            activity.startActivity(UserProfileActivity.createIntent(context))
        }
    }

    /**
     * Looked up on each access, so the next read after refreshData asks TypedCache for the type
     * again.
     */
    override val viewModel: TypedCache
        get() = TypedCache.getCache(gridType)

    /**
     * Encounters, page items and a loading fallback are all bound to variable id 14.
     */
    override fun bindItem(itemView: ItemView, position: Int, item: GridItem) {
        if (item is EncounterViewModel) {
            itemView.set(14, R.layout.item_grid_encounter);
        } else if (item is PageViewModel) {
            itemView.set(14, R.layout.item_page);
        } else {
            itemView.set(14, R.layout.vw_loading);
        }
    }

    override fun createItem(encounter: EncounterUserEntity, position: Int): GridItem {
        return EncounterViewModel(encounter, this, longTouchHelperState, position)
    }

    override fun onEncounterClicked(entity: EncounterUserEntity?, position: Int) {
        entity?.let { openProfile(it) }
    }

    override fun onResume() {
        // The premium flag and the banner are set before the base onResume runs.
        premium.set(SessionManager.getInstance().preferences.isPremiumActive)
        setPremiumBannerShown(true)
        super.onResume()
    }

    companion object {}

    override fun onCreate() {
        super.onCreate()
        // Fails fast when the argument is missing, since every later use of gridType needs it.
        if (arguments?.containsKey("grid_type") != true) throw RuntimeException("Grid type must be specified at this point.")
        gridType = arguments!!.getSerializable("grid_type") as GridType
    }

}
