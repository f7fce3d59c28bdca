/*
 * Shows favorites in an encounter grid backed by the shared FavoriteCache instance. Each encounter
 * becomes an EncounterViewModel that sends its clicks back here. A click logs an analytics event
 * and then opens that user's favorite profile screen.
 */
package app.viewmodel

import app.cache.FavoriteCache
import com.selvevan.grizzly.itemviewmodel.grid.EncounterViewModel
import app.item.GridItem
import app.ui.binding.RecyclerRefreshBinding2
import app.util.AnalyticsTracker
import com.selvevan.grizzly.activity.UserProfileActivity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import me.tatarka.bindingcollectionadapter.ItemView

class FavoritesViewModel : EncounterGridFragment<RecyclerRefreshBinding2, FavoriteCache>(75, 8), EncounterViewModel.Listener {

    /**
     * Drops the shared cache instance. The viewModel getter below calls
     * FavoriteCache.getInstance() on every read instead of keeping a reference, so later reads see
     * whatever instance is current after the clear.
     */
    override fun refreshData() {
        FavoriteCache.clearInstance()
    }
    override val viewModel: FavoriteCache
        get() = FavoriteCache.getInstance()

    override fun onEncounterClicked(encounter: EncounterUserEntity?, position: Int) {
        if (encounter == null)
            return
        openUserProfile(encounter)
    }

    /**
     * The encounter must be non-null. On null, the !! throws, but only after the analytics call
     * has already run. onEncounterClicked filters out null before calling this.
     */
    fun openUserProfile(encounter: EncounterUserEntity?) {
        AnalyticsTracker.trackFavoriteProfileOpened(false)
        getActivity().startActivity(UserProfileActivity.createFavoriteIntent(
                getContext(),
                encounter!!))
    }

    override fun createItem(encounter: EncounterUserEntity, position: Int): GridItem {
        return EncounterViewModel(encounter, this, longTouchHelperState)
    }

    /**
     * Chooses the layout by runtime type: EncounterViewModel items get one resource and every
     * other GridItem gets the other.
     */
    override fun bindItem(itemView: ItemView, position: Int, item: GridItem) {
        if (item is EncounterViewModel)
            itemView.set(14, 2131624235)
        else
            itemView.set(14, 2131624373)
    }
}
