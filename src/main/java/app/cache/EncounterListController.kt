/*
 * Fetches pages of encounter profiles for one grid type and passes them to the base list. loadMore
 * and reloadEncounters both go through loadEncounters, which picks the service call by grid type
 * and queues it under a single request tag. A new load is skipped while one under that tag is
 * still running. Results come back through EncounterCallback. Without a network connection,
 * refresh and reloadEncounters report an empty list, and loadMore does nothing.
 */
package app.cache

import app.api.PhotoAccessService
import app.api.FavoritesApi
import app.api.UserApi
import app.api.VisitorService
import app.util.NetworkUtils
import app.util.SessionManager
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.entity.encounter.EncounterListEntity
import retrofit2.Call

open class EncounterListController(private val gridType: GridType) : EncounterList() {
    /**
     * Premium sessions get 75 entries per page and others get 30. Only the NEW, GLOBAL, FEATURED
     * and HUNTED calls use this value; the other grids always ask for 75.
     */
    private var pageSize: Int = if (SessionManager.getInstance().session.isPremium()) 75 else 30

    /**
     * This is the offset for position-based grids. It falls back to loadedCount when no entry is
     * loaded.
     */
    private val lastGridPosition: Int
        get() {
            val entity = encounters.lastOrNull()
            return entity?.gridPosition ?: loadedCount
        }

    private fun loadEncounters() {
        // Calling again while a load is running under this tag does nothing, so repeated triggers
        // don't queue duplicate pages.
        if (!requestManager.isRunning("get_favorites")) {
            val call: Call<EncounterListEntity> = when (gridType) {
                // Offset-based grids start at 0 on a reload and at loadedCount when loading more.
                // For example, with 75 loaded, the next page starts at offset 75.
                GridType.VISITOR -> VisitorService.getService().getVisitors(
                    75,
                    if (loadingMore) loadedCount else 0
                )
                GridType.FAVORITE -> FavoritesApi.getInstance().getFavorites(
                    75,
                    if (loadingMore) loadedCount else 0
                )
                // Position-based grids always continue from lastGridPosition, whether or not
                // loadingMore is set.
                GridType.NEW -> UserApi.getInstance().getNewProfiles(pageSize, lastGridPosition, "android")
                GridType.GLOBAL -> UserApi.getInstance().getGlobalProfiles(pageSize, lastGridPosition, "android")
                GridType.FEATURED -> UserApi.getInstance().getFeaturedProfiles(pageSize, lastGridPosition, "android")
                GridType.HUNTED -> UserApi.getInstance().getHuntedProfiles(pageSize, lastGridPosition, "android")
                GridType.ALBUMS_UNLOCKED_FOR -> PhotoAccessService.getService().getUnlockedFor(
                    75,
                    if (loadingMore) loadedCount else 0
                )
                GridType.ALBUMS_RECEIVED -> PhotoAccessService.getService().getReceived(
                    75,
                    if (loadingMore) loadedCount else 0
                )
            }

            // The tag must match the isRunning check above for the duplicate guard to work.
            requestManager.enqueue(call, EncounterCallback(requestManager), "get_favorites")
        }
    }

    override fun loadMore() {
        if (NetworkUtils.isConnected(GrizzlyApplication.getAppContext())) {
            // This must be set before loading so that offset-based grids ask for the next page
            // rather than the first.
            loadingMore = true
            loadEncounters()
        }
    }

    override fun refresh() {
        if (NetworkUtils.isConnected(GrizzlyApplication.getAppContext())) {
            reloadEncounters()
        } else {
            notifyEmpty()
        }
    }

    /**
     * Cancels a pending page request and drops the loaded entries; the singleton caches call it
     * before they let go of their instance.
     */
    open fun release() {
        requestManager.cancelAll()
        clearEntries()
    }

    open fun clearEncounters() {
        clearEntries()
    }

    open fun reloadEncounters() {
        if (NetworkUtils.isConnected(GrizzlyApplication.getAppContext())) {
            // Cleared so that offset-based grids fetch again from offset 0.
            loadingMore = false

            // Position-based grids that already hold entries reuse them without a request.
            // Offset-based grids always fetch again.
            if (encounters.isNotEmpty() && (gridType != GridType.FAVORITE && gridType != GridType.VISITOR && gridType != GridType.ALBUMS_UNLOCKED_FOR && gridType != GridType.ALBUMS_RECEIVED)) {
                notifyLoaded(encounters)
            } else {
                loadEncounters()
            }
        } else {
            notifyEmpty()
        }
    }
}
