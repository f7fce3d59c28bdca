/*
 * Full-screen map dialog where the camera's center is the chosen residence point. Once the map is
 * ready, the camera jumps to the saved residence, and a device location fix or a Places
 * autocomplete result can move it. Each time the camera stops, updateAddress formats the center
 * and stores it in the bound view model and title. The closeButton opens the search, the secondary
 * button clears the residence and dismisses, and the positive button just dismisses. On destroy,
 * the done listener gets the view model's residence and whether it was left unchanged.
 */
package app.dialog

import android.app.Activity
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.listener.Callback
import app.res.Links
import app.ui.binding.MapBinding3
import app.util.GeoFormatter
import app.util.LocationFetcher
import app.util.Logger
import app.util.PermissionHelper
import app.util.applyInsetsPadding
import app.viewmodel.ResidenceSettingsFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.selvevan.grizzly.R
import com.selvevan.grizzly.entity.request.ResidenceSEntity
import java.util.Locale

class LocationPickerDialog : DialogFragment() {

    private var map: GoogleMap? = null

    private var locationTracker: LocationFetcher? = null

    private lateinit var binding: MapBinding3

    /**
     * Held only in this field, not in the arguments bundle; when it is null, onDestroy reports
     * nothing.
     */
    private var doneListener: Callback<ResidenceSEntity>? = null

    /**
     * Passed to startActivityForResult and matched in onActivityResult to recognize the
     * autocomplete result.
     */
    private val requestCode: Int = 1000

    private val geocoder: Geocoder by lazy(::createGeocoder)

    private fun createGeocoder(): Geocoder {
        return Geocoder(requireContext(), Locale.getDefault())
    }

    companion object {

        fun newInstance(dialogDoneListener: Callback<ResidenceSEntity>): LocationPickerDialog {
            val fragment = LocationPickerDialog()
            val args = Bundle()
            fragment.setArguments(args)
            fragment.doneListener = dialogDoneListener
            return fragment
        }

        private fun onSearchClicked(dialog: LocationPickerDialog, view: View) {
            dialog.launchPlacesAutocomplete()
        }

        /**
         * The map is stored before moving because moveCamera does nothing while map is null;
         * location fixes that arrive earlier are lost.
         */
        private fun onMapReady(dialog: LocationPickerDialog, googleMap: GoogleMap) {
            dialog.map = googleMap
            googleMap.setOnCameraIdleListener { onCameraIdle(dialog, googleMap) }
            dialog.moveToSavedResidence()
        }

        /**
         * Runs after every camera stop, including programmatic moves, so jumps from search or
         * location also refresh the address; if resolving throws, the previous residence and title
         * remain.
         */
        private fun onCameraIdle(dialog: LocationPickerDialog, map: GoogleMap) {
            try {
                dialog.updateAddress(map.cameraPosition.target.latitude, map.cameraPosition.target.longitude)
            } catch (ex: Exception) {
                // Failures while resolving the address are ignored
            }
        }

        private fun onCloseClicked(dialog: LocationPickerDialog, view: View) {
            dialog.dismiss()
        }

        private fun onClearClicked(dialog: LocationPickerDialog, view: View) {
            // All three residence fields are nulled before dismissing, so onDestroy hands the
            // cleared residence to the done listener.
            dialog.binding.viewModel?.setResidence(null, null, null)
            dialog.dismiss()
        }
    }

    override fun onActivityResult(code: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(code, resultCode, data)
        // Results without data or for another request code are ignored, and a cancelled search
        // matches neither branch.
        if (data != null && code == requestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val place = Autocomplete.getPlaceFromIntent(data)
                    val lat = place.latLng?.latitude
                    val lng = place.latLng?.longitude
                    // A place without coordinates leaves the camera where it is; a move triggers
                    // camera idle, which updates the address.
                    if (lat != null && lng != null) {
                        moveCamera(lat, lng)
                    }
                }
                AutocompleteActivity.RESULT_ERROR -> {
                    val status = Autocomplete.getStatusFromIntent(data)
                    Logger.log(status.getStatusMessage())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is the normal dialog style, themed full-screen here.
        setStyle(0, R.style.FullScreenDialogStyle)
        locationTracker = LocationFetcher()
        // Places is initialized once per process; it is skipped while the fragment has no
        // activity.
        if (!Places.isInitialized()) {
            val area = this.activity
            if (area != null) {
                val applicationContext = area.applicationContext
                if (applicationContext != null) {
                    Places.initialize(applicationContext, Links.PLACES_API_KEY)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.map, container, false)
        val root = binding.root
        root.applyInsetsPadding(true, true, false, false, false, true)
        // MapView needs the saved state in onCreate before the other forwarded lifecycle calls.
        binding.mapView.onCreate(savedInstanceState)
        // Each view creation gets a fresh view model, which moveToSavedResidence, the buttons and
        // onDestroy all read.
        binding.viewModel = ResidenceSettingsFragment()
        binding.closeButton.setOnClickListener { view -> onSearchClicked(this, view) }

        // A location fix moves the camera only if the map is already set.
        locationTracker?.locate(object : LocationFetcher.LocationListener {
            override fun onLocation(location: Location?) {
                location?.let {
                    moveCamera(it.latitude, it.longitude)
                }
            }

            override fun onComplete(success: Boolean) {}
        })

        binding.mapView.getMapAsync { googleMap -> onMapReady(this, googleMap) }
        setCancelable(true)
        retainInstance = true
        // Location permission is requested from this fragment when missing, after locate has
        // already been started.
        if (!PermissionHelper.hasLocationPermission()) {
            PermissionHelper.requestLocationPermission(this)
        }
        binding.positiveButton.setOnClickListener { view -> onCloseClicked(this, view) }
        binding.secondaryButton.setOnClickListener { view -> onClearClicked(this, view) }
        return binding.root
    }

    /**
     * The listener's second argument is true when the view model reports no change; the map is
     * destroyed first.
     */
    override fun onDestroy() {
        locationTracker?.stopUpdates()
        binding.mapView.onDestroy()
        doneListener?.let {
            val residence = binding.viewModel?.getCurrentResidence()
            val isChanged = binding.viewModel?.hasResidenceChanged() == true
            it.onDone(residence, !isChanged)
        }
        super.onDestroy()
    }

    /**
     * MapView requires each host lifecycle callback forwarded, which these overrides do.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        binding.mapView.onResume()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        binding.mapView.onStart()
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    fun launchPlacesAutocomplete() {
        val context = context
        if (context != null) {
            // Only LAT_LNG is read from the result; the overlay mode shows the search over this
            // dialog.
            val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)
            val mode = AutocompleteActivityMode.OVERLAY
            val intent = Autocomplete.IntentBuilder(mode, fields).build(context)
            startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Coordinates and zoom must all be present; moveCamera reads the zoom again itself.
     */
    private fun moveToSavedResidence() {
        val residence = binding.viewModel?.getCurrentResidence()
        val latitude = residence?.latitude
        val longitude = residence?.longitude
        val zoomLevel = binding.viewModel?.getZoomLevel()
        if (latitude != null && longitude != null && zoomLevel != null) {
            moveCamera(latitude, longitude)
        }
    }

    /**
     * Needs both a zoom level and a ready map, otherwise nothing moves; a zoom of 15 becomes 15f.
     */
    private fun moveCamera(latitude: Double, longitude: Double) {
        val zoomLevel = binding.viewModel?.getZoomLevel()
        zoomLevel?.let {
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), it.toFloat()))
        }
    }

    /**
     * The address text comes from GeoFormatter and is stored together with the coordinates it was
     * formatted from.
     */
    private fun updateAddress(latitude: Double, longitude: Double) {
        val address = GeoFormatter.formatLocation(latitude, longitude)
        binding.viewModel?.setResidence(latitude, longitude, address)
        binding.titleText.text = address
    }
}
