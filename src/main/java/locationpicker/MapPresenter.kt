/*
 * Lets the user pick a map location and saves it into two stored filter sets. onCreate creates the
 * LocationFetcher, loads the saved nearby coordinates, and records the device fix in
 * currentLatLng. fetchInitialLocation, requestPermissionAndFetch and an autocomplete result each
 * pass a LatLng to the host through MapHost. saveFiltersAndFinish reads the map camera target,
 * writes it into both filters when it differs from currentLatLng, notifies the app and finishes
 * the activity. Location calls made before onCreate do nothing because locationProvider is still
 * null, and location callbacks post their work to the UI thread.
 */
package locationpicker

import android.app.Activity
import android.content.Intent
import android.location.Location
import app.ui.binding.MapBinding
import app.util.AnalyticsTracker
import app.util.LocationFetcher
import app.util.Logger
import app.util.SessionManager
import app.viewmodel.BaseFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.entity.FilterSettingsEntity
import app.map.MapHost
import kotlin.math.abs

class MapPresenter : BaseFragment<MapBinding>() {

    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative bound. onCreate stores it
     * here to mean no saved nearby location.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * Map circle that fetchInitialLocation and fetchLocationAndSearch remove before locating; the
     * caller assigns it through setDisposable.
     */
    private var disposable: Circle? = null
    private var locationProvider: LocationFetcher? = null
    /**
     * Last device fix, null until a location arrives; while it is null, saveFiltersAndFinish
     * stores null coordinates in both filters.
     */
    private var currentLatLng: LatLng? = null
    val searchRadius = 15000
    val maxResults = 10

    /**
     * Loaded through SessionManager on each access; edits persist only through saveDiscoverFilter.
     */
    private val filter: FilterSettingsEntity
        get() = SessionManager.getInstance().getPreferences().loadDiscoverFilters()

    /**
     * Loaded on each access in the same way; saveNearbyFilter writes it back as the default
     * filters.
     */
    private val nearbyFilter: FilterSettingsEntity
        get() = SessionManager.getInstance().getPreferences().loadDefaultFilters()

    /**
     * Evaluated on every access. The host activity must implement MapHost; otherwise
     * the exception names the activity's class.
     */
    private val handler: MapHost
        get() = try {
            activity as MapHost
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.javaClass.toString() + " must implement " + MapHost::class.java.toString())
        }

    fun getDisposable(): Circle? = disposable

    fun setDisposable(disposable: Circle?) {
        this.disposable = disposable
    }

    /**
     * Does nothing until onCreate has created locationProvider. Shows the saved nearby location if
     * one exists, else the device location.
     */
    fun fetchInitialLocation() {
        // Clears the previous circle before the new location is shown.
        disposable?.remove()
        locationProvider?.locate(object : LocationFetcher.LocationListener {
            override fun onComplete(success: Boolean) {
                if (!success) runOnUiThread { Logger.log("Location not fetched") }
            }

            override fun onLocation(location: Location?) {
                runOnUiThread {
                    // A null fix is dropped and the host is not called.
                    if (location == null) return@runOnUiThread
                    // The device fix is used only when both saved coordinates hold the marker; one
                    // saved coordinate alone still goes to the else branch.
                    val target = if (latitude == Double.MIN_VALUE && longitude == Double.MIN_VALUE) {
                        LatLng(location.latitude, location.longitude)
                    } else {
                        LatLng(latitude, longitude)
                    }
                    handler.onLocationResolved(target)
                }
            }
        })
    }

    /**
     * A SecurityException from starting updates is only logged, and the fetch runs anyway.
     */
    fun requestPermissionAndFetch() {
        try {
            GrizzlyApplication.startLocationUpdates()
        } catch (e: SecurityException) {
            Logger.log("missing permission")
        }
        fetchLocationAndSearch()
    }

    fun launchAutocomplete() {
        // Only LAT_LNG is read back in handleActivityResult.
        val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)
        val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(activity)
        // The result goes to the activity, so it must pass it to handleActivityResult with this
        // same request code.
        activity.startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        runOnUiThread {
            if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    data ?: return@runOnUiThread
                    val place = Autocomplete.getPlaceFromIntent(data)
                    // A place without coordinates does not move the host map.
                    place.latLng?.let { latLng ->
                        handler.onPlaceSelected(LatLng(latLng.latitude, latLng.longitude))
                    }
                } else if (resultCode == 2) {
                    data?.let {
                        //AUTOCOMPLETE ERROR
                        Autocomplete.getStatusFromIntent(it)
                    }
                }
            }
        }
    }

    fun saveFiltersAndFinish() {
        val locHandler = handler
        // Without a map, nothing is saved and the activity stays open.
        val map = locHandler.getMap() ?: return
        AnalyticsTracker.trackTravel()
        val target = map.cameraPosition.target
        val lat = target.latitude
        val lng = target.longitude
        val filter = nearbyFilter
        // Each axis is checked on its own: with currentLatLng (52.5200, 13.4050) and camera
        // (52.5200, 13.4100), latitude is stored as null and longitude as 13.41.
        filter.latitude = if (currentLatLng != null && abs(currentLatLng!!.latitude - lat) > 0.0001) lat else null
        filter.longitude = if (currentLatLng != null && abs(currentLatLng!!.longitude - lng) > 0.0001) lng else null
        saveNearbyFilter(filter)
        // The discover filter gets the same rule, so both filter sets hold the same coordinates.
        val discover = this.filter
        discover.latitude = if (currentLatLng != null && abs(currentLatLng!!.latitude - lat) > 0.0001) lat else null
        discover.longitude = if (currentLatLng != null && abs(currentLatLng!!.longitude - lng) > 0.0001) lng else null
        saveDiscoverFilter(discover)
        // Listeners are notified only after both filters are saved.
        GrizzlyApplication.notifyFiltersChanged()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    private fun saveDiscoverFilter(filter: FilterSettingsEntity) {
        SessionManager.getInstance().getPreferences().saveDiscoverFilters(filter)
    }

    private fun saveNearbyFilter(filter: FilterSettingsEntity) {
        SessionManager.getInstance().getPreferences().saveDefaultFilters(filter)
    }

    override fun onCreate() {
        super.onCreate()
        // Created here, which makes the location methods work from this point on.
        locationProvider = LocationFetcher()
        val savedFilter = nearbyFilter
        latitude = savedFilter.latitude ?: Double.MIN_VALUE
        longitude = savedFilter.longitude ?: Double.MIN_VALUE
        // Only records the device fix as the comparison baseline; it does not move the map.
        requestLocation()
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Stops updates with the view, but locationProvider itself is kept.
        locationProvider?.stopUpdates()
    }

    private fun requestLocation() {
        locationProvider?.locate(object : LocationFetcher.LocationListener {
            override fun onComplete(success: Boolean) {
                if (!success) runOnUiThread { Logger.log("Location not fetched") }
            }

            override fun onLocation(location: Location?) {
                runOnUiThread {
                    location ?: return@runOnUiThread
                    currentLatLng = LatLng(location.latitude, location.longitude)
                }
            }
        })
    }

    /**
     * Removes the radius circle, then moves the map to the device location.
     */
    private fun fetchLocationAndSearch() {
        disposable?.remove()
        locationProvider?.locate(object : LocationFetcher.LocationListener {
            override fun onComplete(success: Boolean) {
                if (!success) runOnUiThread { Logger.log("Location not fetched") }
            }

            override fun onLocation(location: Location?) {
                runOnUiThread {
                    location ?: return@runOnUiThread
                    // Unlike fetchInitialLocation, this ignores the saved coordinates, and the
                    // device fix also becomes the baseline for saveFiltersAndFinish.
                    currentLatLng = LatLng(location.latitude, location.longitude)
                    handler.onLocationResolved(currentLatLng)
                }
            }
        })
    }

    companion object {
        /**
         * Matched in handleActivityResult to pick out autocomplete results.
         */
        private const val AUTOCOMPLETE_REQUEST_CODE = 1000
    }
}
