/*
 * Loads nearby profiles around the device's location, one page at a time, into the shared
 * encounter list. loadEncounters asks for a location when none is held or the held one is
 * outdated; otherwise it fetches a first page, but only if the list is empty. The location
 * callback then decides whether to fetch. loadMore asks for the next page from loadedCount, and
 * refresh forgets the location so the whole chain runs again.
 */
package app.cache;

import app.api.UserApi;

import app.util.GeoFormatter;
import app.util.Logger;
import app.util.LocationFetcher;
import app.util.NetworkUtils;
import app.util.SessionManager;

import android.location.Location;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.entity.FilterSettingsEntity;
import com.selvevan.grizzly.entity.encounter.EncounterListEntity;
import com.selvevan.grizzly.entity.request.FilterSEntity;

import retrofit2.Call;

public class NearbyEncounterList extends EncounterList {
    private static NearbyEncounterList instance;
    /**
     * Records the kind of the last request sent: 74 for a first page, 75 for a next page.
     */
    private int requestCode = 74;
    private Location location = null;
    private final LocationFetcher locationProvider = new LocationFetcher();

    private NearbyEncounterList() {
    }

    public static void clearInstance() {
        if (instance != null)
            instance.reset();
    }

    public static NearbyEncounterList getInstance() {
        if (instance == null) {
            instance = new NearbyEncounterList();
        }

        return instance;
    }

    private void requestLocation() {
        locationProvider.locate(new LocationFetcher.LocationListener() {
            @Override
            public void onComplete(boolean locationFetched) {
                Logger.log("Location not fetched");
                notifyError(Source.GEOLOCATION);
            }

            @Override
            public void onLocation(Location fetchedLocation) {
                Logger.log("Location fetched");
                // Reload only when there is no previous location, the user moved or nothing is loaded yet
                if (location != null && !GeoFormatter.isFartherThan(location, fetchedLocation, 3) && !encounters.isEmpty()) {
                    // Near the old point with a list loaded, nothing reloads, and the stored
                    // location is only renewed once it counts as outdated.
                    if (GeoFormatter.isOutdated(location, 12, 10)) {
                        location = fetchedLocation;
                    }
                } else {
                    location = fetchedLocation;
                    fetchProfiles();
                }
            }
        });
    }

    private void fetchProfiles() {
        if (NetworkUtils.isConnected(GrizzlyApplication.getAppContext())) {
            // One request at a time: while a request tagged get_profiles is running, this call
            // does nothing.
            if (!requestManager.isRunning("get_profiles")) {
                // Set so the response is treated as a first page.
                loadingMore = false;
                requestCode = 74;
                final FilterSettingsEntity filter = SessionManager.getInstance().getPreferences().loadDiscoverFilters();
                // Uses the discover filters and the stored location, so location must be set
                // before this runs; offset 0 asks for the first page.
                final Call<EncounterListEntity> call = UserApi.getInstance().getNearbyProfiles(74, 0, "android",
                        new FilterSEntity(filter, location.getLatitude(), location.getLongitude()));
                final EncounterCallback callback = new EncounterCallback(requestManager);
                requestManager.enqueue(call, callback, "get_profiles");
            }
        } else {
            // When offline, listeners are told the list is empty rather than given an error.
            notifyEmpty();
        }
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public boolean isTopUser() {
        return topUser;
    }

    public void loadEncounters() {
        if ((location == null) || (GeoFormatter.isOutdated(location, 12, 10))) {
            requestLocation();
        } else if (encounters.isEmpty()) {
            fetchProfiles();
        }
    }

    @Override
    public void loadMore() {
        if (location == null) {
            // Without a location there is nothing to page from, so this starts the first load
            // instead.
            loadEncounters();
            return;
        }
        if (NetworkUtils.isConnected(GrizzlyApplication.getAppContext())) {
            if (!requestManager.isRunning("get_profiles")) {
                // Unlike fetchProfiles, an offline device here sends nothing and tells listeners
                // nothing.
                loadingMore = true;
                requestCode = 75;
                final FilterSettingsEntity filter = SessionManager.getInstance().getPreferences().loadDiscoverFilters();
                final Call<EncounterListEntity> call = UserApi.getInstance().getNearbyProfiles(75, loadedCount, "android",
                        new FilterSEntity(filter, location.getLatitude(), location.getLongitude()));
                final EncounterCallback callback = new EncounterCallback(requestManager);
                requestManager.enqueue(call, callback, "get_profiles");
            }
        }
    }

    @Override
    public void refresh() {
        // Dropping the location makes loadEncounters fetch a new one and, through onLocation, a
        // first page.
        location = null;
        loadEncounters();
    }

    public void reset() {
        clearEntries();
        locationProvider.stopUpdates();
        // Stops location updates and forgets the singleton, so getInstance builds a new list.
        instance = null;
    }
}
