/*
 * Base for paged lists of encounter users that load through the API and report to registered
 * listeners. A subclass sends a request with an EncounterCallback. On success, processResponse
 * either replaces the list when loadingMore is false or appends to it, skipping ids already held,
 * and then notifies listeners; failures reach them as onSourceError. The static helpers pass a
 * removal or a photo-access change on to the shared caches, so each holds the same view of a user.
 */
package app.cache;

import com.selvevan.grizzly.entity.encounter.EncounterListEntity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.photo.PhotoEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.network.ApiError;
import app.network.ApiCallback;
import app.network.ApiRequestQueue;
import retrofit2.Call;
import retrofit2.Response;

public abstract class EncounterList {
    /**
     * Entries in arrival order; encounterIds mirrors their ids so repeats across pages are
     * skipped.
     */
    final List<EncounterUserEntity> encounters = new ArrayList<>();
    final Set<Long> encounterIds = new HashSet<>();
    private final List<EncounterListener> listeners = new ArrayList<>();
    protected ApiRequestQueue requestManager = new ApiRequestQueue();
    /**
     * Tells processResponse whether a response is a next page to append or a first page that
     * replaces the list; subclasses set it before each request.
     */
    boolean loadingMore = false;
    /**
     * Counts every received entry, repeats included, and is the offset for the next page request.
     */
    int loadedCount = 0;
    int lastPageSize = 0;
    boolean newUser = false;
    boolean topUser = false;

    /**
     * Resets the search, favourite, visitor and nearby singletons and releases the encounter
     * cache; the albums and typed caches are not touched here.
     */
    public static void clearCaches() {
        SearchEncounterList.clearInstance();
        FavoriteCache.clearInstance();
        VisitorCache.clearInstance();
        EncounterCache.Companion.release();
        NearbyEncounterList.clearInstance();
    }

    private void processResponse(Response<EncounterListEntity> response) {
        if (!loadingMore)
            clearEntries();

        topUser = response.body().isTopUser();
        newUser = response.body().isNewUser();
        final List<EncounterUserEntity> newEncounters = new ArrayList<>();
        final Set<Long> newIds = new HashSet<>();
        for (int i = 0; i < response.body().getEncounterList().size(); i++) {
            // Only ids from earlier pages are checked, so an entry already in the list is not
            // added again.
            if (!encounterIds.contains(response.body().getEncounterList().get(i).getId())) {
                newEncounters.add(response.body().getEncounterList().get(i));
                newIds.add(response.body().getEncounterList().get(i).getId());
            }
        }

        // Example: with loadedCount 20, a page of 20 with 2 ids already held adds 18 entries, yet
        // loadedCount becomes 40, so the next loadMore asks from offset 40.
        lastPageSize = response.body().getEncounterList().size();
        loadedCount += lastPageSize;
        encounters.addAll(newEncounters);
        encounterIds.addAll(newIds);
        // Listeners get only the entries that were new, not the whole list.
        if (loadingMore) {
            notifyMoreLoaded(newEncounters);
        } else {
            notifyLoaded(newEncounters);
        }
    }

    public abstract void refresh();

    /**
     * Each getInstance creates its singleton when none exists, so this call can build caches as a
     * side effect.
     */
    public static void removeEntityEverywhere(EncounterUserEntity entity) {
        FavoriteCache.getInstance().removeEntity(entity);
        SearchEncounterList.getInstance().removeEntity(entity);
        VisitorCache.getInstance().removeEntity(entity);
        EncounterCache.Companion.getOrCreate().removeEntity(entity);
        NearbyEncounterList.getInstance().removeEntity(entity);
        TypedCache.removeEntityFromAll(entity);
    }

    public static void setPhotosAccessible(long visitorId, boolean accessible) {
        FavoriteCache.getInstance().setUserPhotosAccessible(visitorId, accessible);
        SearchEncounterList.getInstance().setUserPhotosAccessible(visitorId, accessible);
        VisitorCache.getInstance().setUserPhotosAccessible(visitorId, accessible);
        EncounterCache.Companion.getOrCreate().setUserPhotosAccessible(visitorId, accessible);
        NearbyEncounterList.getInstance().setUserPhotosAccessible(visitorId, accessible);
    }

    public void addListener(EncounterListener listener) {
        if (listener != null) {
            // Removing first stops a listener from being registered twice; re-adding one moves it
            // to the end of the notification order.
            removeListener(listener);
            listeners.add(listener);
        }
    }

    public void clearEntries() {
        encounters.clear();
        encounterIds.clear();
        loadedCount = 0;
    }

    public int indexOf(EncounterUserEntity entity) {
        // Matches by id, not by reference; null entries and a null argument never match, which
        // gives -1.
        for (int i = 0; i < encounters.size(); i++)
            if ((entity != null) && (encounters.get(i) != null) && (entity.getId() == encounters.get(i).getId()))
                return i;

        return -1;
    }

    public List<EncounterUserEntity> getEncounters() {
        // Returns the live list, not a copy, so changes made through it bypass encounterIds.
        return encounters;
    }

    public int getCount() {
        return encounters.size();
    }

    public int getLastPageSize() {
        return lastPageSize;
    }

    public void makePhotosAccessible() {
        // Marks every photo, private or not, on every entry; entries without a photo list are
        // skipped.
        for (int i = 0; i < encounters.size(); i++)
            if (encounters.get(i).getPhotos() != null)
                for (int j = 0; j < encounters.get(i).getPhotos().size(); j++)
                    encounters.get(i).getPhotos().get(j).setAccessible(true);
    }

    protected void notifyError(Source source) {
        for (int i = 0; i < listeners.size(); i++)
            if (listeners.get(i) != null)
                listeners.get(i).onSourceError(source);
    }

    /** A next page: the listeners add its entries to what they show. */
    protected void notifyMoreLoaded(List<EncounterUserEntity> newEncounters) {
        for (int i = 0; i < listeners.size(); i++)
            if (listeners.get(i) != null)
                listeners.get(i).onEncountersLoaded(newEncounters, lastPageSize);
    }

    /** A first page or the whole cached list: the listeners show these entries in place of theirs. */
    protected void notifyLoaded(List<EncounterUserEntity> newEncounters) {
        for (int i = 0; i < listeners.size(); i++)
            if (listeners.get(i) != null)
                listeners.get(i).onEncountersAppended(newEncounters, lastPageSize);
    }

    protected void notifyEmpty() {
        for (int i = 0; i < listeners.size(); i++)
            if (listeners.get(i) != null)
                listeners.get(i).onEmpty();
    }

    public void removeEntity(EncounterUserEntity entity) {
        // The id leaves the set even when no entry matches, so a later page may add that user
        // again.
        encounterIds.remove(entity.getId());
        if (indexOf(entity) != -1)
            encounters.remove(indexOf(entity));
    }

    public void removeListener(EncounterListener listener) {
        if (listener != null) {
            for (int i = 0; i < listeners.size(); i++)
                if (listeners.get(i).equals(listener)) {
                    listeners.remove(listener);
                    return;
                }
        }
    }

    public void replaceEntity(EncounterUserEntity entity) {
        // Only the first entry with the same id is swapped; an entity not in the list is not
        // added.
        for (int i = 0; i < encounters.size(); i++) {
            if (encounters.get(i) != null && encounters.get(i).getId() == entity.getId()) {
                encounters.set(i, entity);
                break;
            }
        }
    }

    public void setUserPhotosAccessible(long visitorId, boolean accessible) {
        // Only the private photos of the first entry with that id change; public photos keep their
        // state.
        for (int i = 0; i < encounters.size(); i++) {
            if ((encounters.get(i) != null) && (encounters.get(i).getId() == visitorId)) {
                // A matching entry with no photo list is left as it is, as in makePhotosAccessible.
                if (encounters.get(i).getPhotos() != null)
                    for (PhotoEntity photo : encounters.get(i).getPhotos()) {
                        if (photo.isPrivate()) {
                            photo.setAccessible(accessible);
                        }
                    }
                break;
            }
        }
    }

    public abstract void loadMore();

    public enum Source {API, GEOLOCATION}

    public interface EncounterListener {
        void onEncountersLoaded(List<EncounterUserEntity> newEncounters, int lastPageSize);
        void onEncountersAppended(List<EncounterUserEntity> newEncounters, int lastPageSize);
        void onSourceError(Source source);
        void onEmpty();
    }

    /**
     * An inner class, so each callback updates the list and listeners of the instance that created
     * it.
     */
    protected class EncounterCallback extends ApiCallback<EncounterListEntity> {
        public EncounterCallback(ApiRequestQueue requestQueue) {
            super(requestQueue);
        }

        @Override
        public void onError(Call<EncounterListEntity> call, ApiError error) {
            // API errors and transport failures both reach listeners as Source.API, with nothing
            // to tell them apart.
            notifyError(Source.API);
        }

        @Override
        public void onFailure(Call<EncounterListEntity> call, Throwable throwable) {
            notifyError(Source.API);
        }

        @Override
        public void onSuccess(Call<EncounterListEntity> call, Response<EncounterListEntity> response) {
            // processResponse reads the body without a null check, so a successful response must
            // carry one.
            processResponse(response);
        }
    }
}
