/*
 * Keeps a process-wide, in-memory cache of encounter users split into four sections, plus the
 * combined encounters list inherited from EncounterList. Each section is a list paired with a set
 * of its ids. When encounters is empty, a refresh fires four profile requests at once; otherwise
 * it serves the cached list. Each callback records its section's outcome in an immutable
 * EncounterCallState under the instance lock, then calls publishIfReady. Only after all four have
 * ended does the cache rebuild every list or report a single API error. Replace, remove and
 * photo-access edits reach every list that holds the user's id.
 */
package app.cache

import app.network.ApiCallback
import app.network.ApiRequestQueue
import app.api.UserApi
import app.network.ApiError
import app.util.NetworkUtils
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.entity.encounter.EncounterListEntity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import com.selvevan.grizzly.entity.encounter.FeaturedEncounterUserEntity
import com.selvevan.grizzly.entity.encounter.GlobalEncounterUserEntity
import com.selvevan.grizzly.entity.encounter.HuntedEncounterUserEntity
import com.selvevan.grizzly.entity.encounter.NewEncounterUserEntity
import retrofit2.Call
import retrofit2.Response

/**
 * The constructor is private, so instances come only from getOrCreate, which hands every caller
 * the same object until clearInstance drops it.
 */
class EncounterCache private constructor() : EncounterList() {

    companion object {
        private var instance: EncounterCache? = null

        /**
         * Builds the cache lazily on first use and stores it, so later calls get the same object
         * with its loaded lists.
         */
        fun getOrCreate(): EncounterCache {
            var cache = instance
            if (cache == null) {
                cache = EncounterCache()
                instance = cache
            }
            return cache
        }

        /**
         * Does nothing when no instance exists; otherwise it empties the lists and clears the
         * reference, so the next getOrCreate starts from an empty cache.
         */
        fun release() {
            instance?.clearInstance()
        }
    }

    /**
     * Within a section, the id set decides whether mergeResults adds an entity, so a section never
     * holds two entries with the same id.
     */
    private val globalList: MutableList<EncounterUserEntity> = mutableListOf()
    private val globalIds: MutableSet<Long> = HashSet()

    private val newList: MutableList<EncounterUserEntity> = mutableListOf()
    private val newIds: MutableSet<Long> = HashSet()

    private val huntedList: MutableList<EncounterUserEntity> = mutableListOf()
    private val huntedIds: MutableSet<Long> = HashSet()

    private val featuredList: MutableList<EncounterUserEntity> = mutableListOf()
    private val featuredIds: MutableSet<Long> = HashSet()

    /**
     * Each field is replaced by a whole new copy inside synchronized methods, so a reader under
     * the lock sees all four sections' progress together.
     */
    private var state = EncounterCallState()

    override fun refresh() {
        loadEncounters()
    }

    override fun loadMore() {}

    /**
     * Swaps in the new object at the first position in each list whose id matches. The id sets
     * stay as they are because the id does not change. Lists without that id are left alone.
     */
    override fun replaceEntity(entity: EncounterUserEntity?) {
        if (entity == null) {
            return
        }

        val globalIndex = globalList.indexOfFirst { it.id == entity.id }
        if (globalIndex > -1) {
            globalList[globalIndex] = entity
        }

        val newIndex = newList.indexOfFirst { it.id == entity.id }
        if (newIndex > -1) {
            newList[newIndex] = entity
        }

        val encounterIndex = encounters.indexOfFirst { it.id == entity.id }
        if (encounterIndex > -1) {
            encounters[encounterIndex] = entity
        }

        val huntedIndex = huntedList.indexOfFirst { it.id == entity.id }
        if (huntedIndex > -1) {
            huntedList[huntedIndex] = entity
        }

        val featuredIndex = featuredList.indexOfFirst { it.id == entity.id }
        if (featuredIndex > -1) {
            featuredList[featuredIndex] = entity
        }
    }

    /**
     * Unlike replaceEntity, this removes every entry with the id from each list and its id set,
     * including the combined encounterIds.
     */
    override fun removeEntity(entity: EncounterUserEntity?) {
        if (entity == null) {
            return
        }

        globalIds.removeAll { it == entity.id }
        globalList.removeAll { it.id == entity.id }

        newIds.removeAll { it == entity.id }
        newList.removeAll { it.id == entity.id }

        encounterIds.removeAll { it == entity.id }
        encounters.removeAll { it.id == entity.id }

        huntedIds.removeAll { it == entity.id }
        huntedList.removeAll { it.id == entity.id }

        featuredIds.removeAll { it == entity.id }
        featuredList.removeAll { it.id == entity.id }
    }

    /**
     * The list searched depends on the entity's runtime subtype, so a hunted entity with id 7
     * sitting at position 2 of huntedList returns 2, even if it sits at position 10 in encounters.
     * Entities of any other type are looked up in encounters.
     */
    override fun indexOf(entity: EncounterUserEntity?): Int {
        if (entity == null) {
            return -1
        }

        return if (entity is GlobalEncounterUserEntity) {
            globalList.indexOfFirst { it.id == entity.id }
        } else if (entity is NewEncounterUserEntity) {
            newList.indexOfFirst { it.id == entity.id }
        } else if (entity is HuntedEncounterUserEntity) {
            huntedList.indexOfFirst { it.id == entity.id }
        } else if (entity is FeaturedEncounterUserEntity) {
            featuredList.indexOfFirst { it.id == entity.id }
        } else {
            encounters.indexOfFirst { it.id == entity.id }
        }
    }

    /**
     * Only photos flagged private get the new accessible value; public photos keep theirs, and
     * users whose photos are null are skipped by mapNotNull.
     */
    override fun setUserPhotosAccessible(userId: Long, accessible: Boolean) {
        globalList.filter { it.id == userId }.mapNotNull { it.photos?.filter { it.isPrivate } }.forEach {
            it.forEach { it.isAccessible = accessible }
        }

        newList.filter { it.id == userId }.mapNotNull { it.photos?.filter { it.isPrivate } }.forEach {
            it.forEach { it.isAccessible = accessible }
        }

        encounters.filter { it.id == userId }.mapNotNull { it.photos?.filter { it.isPrivate } }.forEach {
            it.forEach { it.isAccessible = accessible }
        }

        huntedList.filter { it.id == userId }.mapNotNull { it.photos?.filter { it.isPrivate } }.forEach {
            it.forEach { it.isAccessible = accessible }
        }

        featuredList.filter { it.id == userId }.mapNotNull { it.photos?.filter { it.isPrivate } }.forEach {
            it.forEach { it.isAccessible = accessible }
        }
    }

    /**
     * A non-empty cache is returned at once with no network call, so new data arrives only after
     * clearEntries or clearInstance empties encounters. An empty merge result also leads to a
     * fetch on the next call.
     */
    fun loadEncounters() {
        if (encounters.isEmpty()) {
            fetchEncounters()
        } else {
            notifyLoaded(encounters)
        }
    }

    /**
     * Clearing instance after emptying the lists means anyone still holding this object keeps an
     * empty cache, while getOrCreate builds a fresh one.
     */
    fun clearInstance() {
        clearEntries()
        instance = null
    }

    /**
     * Called on every failure path for the featured call. It marks the call ended with an error
     * and an empty list, so publishIfReady will report an error rather than merge.
     */
    @Synchronized
    private fun onFeaturedFinished() {
        state = state.copy(
            featuredCallEnded = true,
            featuredCallError = true,
            featuredList = emptyList()
        )
    }

    @Synchronized
    private fun onGlobalFinished() {
        state = state.copy(
            globalCallEnded = true,
            globalCallError = true,
            globalList = emptyList()
        )
    }

    @Synchronized
    private fun onHuntedFinished() {
        state = state.copy(
            huntedCallEnded = true,
            huntedCallError = true,
            huntedList = emptyList()
        )
    }

    @Synchronized
    private fun onNewFinished() {
        state = state.copy(
            newCallEnded = true,
            newCallError = true,
            newList = emptyList()
        )
    }

    /**
     * Marks the global call as ended without error and stores its list until all four sections are
     * ready to merge.
     */
    @Synchronized
    private fun updateGlobal(list: List<GlobalEncounterUserEntity>) {
        state = state.copy(
            globalCallEnded = true,
            globalCallError = false,
            globalList = list
        )
    }

    @Synchronized
    private fun updateHunted(list: List<HuntedEncounterUserEntity>) {
        state = state.copy(
            huntedCallEnded = true,
            huntedCallError = false,
            huntedList = list
        )
    }

    @Synchronized
    private fun updateNew(list: List<NewEncounterUserEntity>) {
        state = state.copy(
            newCallEnded = true,
            newCallError = false,
            newList = list
        )
    }

    @Synchronized
    private fun updateFeatured(list: List<FeaturedEncounterUserEntity>) {
        state = state.copy(
            featuredCallEnded = true,
            featuredCallError = false,
            featuredList = list
        )
    }

    /**
     * When offline, listeners get notifyEmpty and no request is made. All four calls are enqueued
     * under the same tag that the isRunning check tests, and each uses the same paging arguments.
     */
    private fun fetchEncounters() {
        if (NetworkUtils.isConnected(GrizzlyApplication.getAppContext())) {
            if (!requestManager.isRunning("get_global_profiles")) {
                // Resetting before enqueueing clears the ended flags, so results from a previous
                // round cannot satisfy publishIfReady before this round's callbacks arrive.
                resetState()

                // Global
                val call = UserApi.getInstance().getGlobalProfiles(9, 0, "android")
                requestManager.enqueue(call, GlobalListCallback(requestManager), "get_global_profiles")

                // New
                val newProfiles = UserApi.getInstance().getNewProfiles(9, 0, "android")
                requestManager.enqueue(newProfiles, NewListCallback(requestManager), "get_global_profiles")

                // Hunted
                val huntedProfiles = UserApi.getInstance().getHuntedProfiles(9, 0, "android")
                requestManager.enqueue(huntedProfiles, HuntedListCallback(requestManager), "get_global_profiles")

                // Featured
                val featuredPhotos = UserApi.getInstance().getFeaturedProfiles(9, 0, "android")
                requestManager.enqueue(featuredPhotos, FeaturedListCallback(requestManager), "get_global_profiles")
            }
        } else {
            notifyEmpty()
        }
    }

    @Synchronized
    private fun resetState() {
        // Only the four ended flags are set here. The error flags and lists fall back to
        // EncounterCallState's constructor defaults.
        state = EncounterCallState(
            globalCallEnded = false,
            newCallEnded = false,
            huntedCallEnded = false,
            featuredCallEnded = false
        )
    }

    // Merges the results once all four calls have ended, or reports an error if any of them failed.
    @Synchronized
    private fun publishIfReady() {
        if (state.globalCallEnded && state.newCallEnded && state.huntedCallEnded && state.featuredCallEnded) {
            // For example, if global, new and hunted succeed but featured fails, all four are
            // ended and featuredCallError is true, so listeners get one notifyError and no section
            // is merged.
            if (state.globalCallError.not() && state.newCallError.not() && state.huntedCallError.not() && state.featuredCallError.not()) {
                mergeResults(state.globalList, state.newList, state.huntedList, state.featuredList)
            } else {
                notifyError(Source.API)
            }
        }
    }

    /**
     * Rebuilds the whole cache from the four lists, keeping the first entity seen for each id
     * within a section. The same user can still appear in several sections.
     */
    private fun mergeResults(global: List<GlobalEncounterUserEntity>, new: List<NewEncounterUserEntity>, hunted: List<HuntedEncounterUserEntity>, featured: List<FeaturedEncounterUserEntity>) {
        val list = mutableListOf<EncounterUserEntity>()

        // Clearing first drops results from earlier rounds, so the id sets reflect only this
        // round.
        clearEntries()

        global.forEach {
            if (globalIds.contains(it.id).not()) {
                globalIds.add(it.id)
                globalList.add(it)
                list.add(it)
            }
        }

        topUser = false
        newUser = false
        new.forEach {
            if (newIds.contains(it.id).not()) {
                newList.add(it)
                newIds.add(it.id)
                list.add(it)
            }
        }

        hunted.forEach {
            if (huntedIds.contains(it.id).not()) {
                huntedList.add(it)
                huntedIds.add(it.id)
                list.add(it)
            }
        }

        featured.forEach {
            if (featuredIds.contains(it.id).not()) {
                featuredList.add(it)
                featuredIds.add(it.id)
                list.add(it)
            }
        }

        loadedCount += lastPageSize
        encounters.clear()
        // Kotlin's union returns a set that keeps first-seen order and removes entities equal by
        // equals(), not by id.
        encounters.addAll(globalList union newList union huntedList union featuredList)

        // Listeners get the per-section concatenation, which can hold duplicates that
        // encounters does not.
        notifyLoaded(list)
    }

    /**
     * Clears the base class state, then every section list and id set, and finally the combined
     * encounters and encounterIds.
     */
    override fun clearEntries() {
        super.clearEntries()

        globalList.clear()
        globalIds.clear()

        newList.clear()
        newIds.clear()

        huntedList.clear()
        huntedIds.clear()

        featuredList.clear()
        featuredIds.clear()

        encounters.clear()
        encounterIds.clear()
    }

    /**
     * Declared inner so the callbacks update this cache's state through its synchronized methods.
     * Every outcome ends the global call, then gives publishIfReady a chance to finish the round.
     */
    private inner class GlobalListCallback(callManager: ApiRequestQueue) : ApiCallback<EncounterListEntity>(callManager) {

        override fun onFailure(call: Call<EncounterListEntity>, throwable: Throwable) {
            onGlobalFinished()
            publishIfReady()
        }

        /**
         * A non-2xx response counts as a failure. A missing body or a null encounterList counts as
         * a success with an empty list. Each list element must be non-null, since !! throws
         * otherwise.
         */
        override fun onSuccess(call: Call<EncounterListEntity>, response: Response<EncounterListEntity>) {
            if (response.isSuccessful) {
                val list = response.body()?.encounterList?.map { GlobalEncounterUserEntity(it!!) } ?: emptyList()
                updateGlobal(list)
            } else {
                onGlobalFinished()
            }

            publishIfReady()
        }

        override fun onError(call: Call<EncounterListEntity>, error: ApiError) {
            onGlobalFinished()
            publishIfReady()
        }

    }

    /**
     * Follows the same outcome rules as the global callback but records them in the new section of
     * the state.
     */
    private inner class NewListCallback(callManager: ApiRequestQueue) : ApiCallback<EncounterListEntity>(callManager) {

        override fun onFailure(call: Call<EncounterListEntity>, throwable: Throwable) {
            onNewFinished()
            publishIfReady()
        }

        override fun onSuccess(call: Call<EncounterListEntity>, response: Response<EncounterListEntity>) {
            if (response.isSuccessful) {
                val list = response.body()?.encounterList?.map { NewEncounterUserEntity(it!!) } ?: emptyList()
                updateNew(list)
            } else {
                onNewFinished()
            }

            publishIfReady()
        }

        override fun onError(call: Call<EncounterListEntity>, error: ApiError) {
            onNewFinished()
            publishIfReady()
        }

    }

    /**
     * Records the hunted call's outcome in the same way, so the round cannot publish until this
     * call has ended.
     */
    private inner class HuntedListCallback(callManager: ApiRequestQueue) : ApiCallback<EncounterListEntity>(callManager) {

        override fun onFailure(call: Call<EncounterListEntity>, throwable: Throwable) {
            onHuntedFinished()
            publishIfReady()
        }

        override fun onSuccess(call: Call<EncounterListEntity>, response: Response<EncounterListEntity>) {
            if (response.isSuccessful) {
                val list = response.body()?.encounterList?.map { HuntedEncounterUserEntity(it!!) } ?: emptyList()
                updateHunted(list)
            } else {
                onHuntedFinished()
            }

            publishIfReady()
        }

        override fun onError(call: Call<EncounterListEntity>, error: ApiError) {
            onHuntedFinished()
            publishIfReady()
        }

    }

    /**
     * Handles the featured call the same way. Whichever of the four callbacks ends last is the one
     * whose publishIfReady call merges the results or reports the error.
     */
    private inner class FeaturedListCallback(callManager: ApiRequestQueue) : ApiCallback<EncounterListEntity>(callManager) {

        override fun onFailure(call: Call<EncounterListEntity>, throwable: Throwable) {
            onFeaturedFinished()
            publishIfReady()
        }

        override fun onSuccess(call: Call<EncounterListEntity>, response: Response<EncounterListEntity>) {
            if (response.isSuccessful) {
                val list = response.body()?.encounterList?.map { FeaturedEncounterUserEntity(it!!) } ?: emptyList()
                updateFeatured(list)
            } else {
                onFeaturedFinished()
            }

            publishIfReady()
        }

        override fun onError(call: Call<EncounterListEntity>, error: ApiError) {
            onFeaturedFinished()
            publishIfReady()
        }

    }

}
