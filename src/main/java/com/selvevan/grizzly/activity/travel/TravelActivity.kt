/*
 * Shows a map screen where a search-radius circle follows the camera's center. The MapView gets
 * lifecycle calls forwarded from the activity and loads the GoogleMap asynchronously. onMapReady
 * stores the map, switches off the zoom and toolbar controls, asks the view model for an initial
 * location, and starts listening for camera moves. The view model calls back through the MapHost
 * methods: onLocationResolved centers the map with a circle, and onPlaceSelected animates to the
 * chosen place. The current circle is held in the view model through setDisposable and
 * getDisposable, so a camera move can remove the old circle before drawing the next one. Until the
 * map is ready, the nullable map turns all map calls into no-ops.
 */
package com.selvevan.grizzly.activity.travel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.map.MapHost
import app.res.Links
import app.ui.binding.MapBinding
import app.util.PermissionHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R
import locationpicker.MapPresenter

class TravelActivity : BaseActivity<MapBinding, MapPresenter>(), OnMapReadyCallback,
    MapHost {

    companion object {

        fun createIntent(context: Context): Intent =
            Intent(context, TravelActivity::class.java)
    }

    /**
     * This stays null until onMapReady, and every use goes through ?., so earlier calls do
     * nothing.
     */
    private var map: GoogleMap? = null

    override fun getLayoutConfig(): ActivityBindingConfig<MapPresenter> =
        ActivityBindingConfig(
            R.layout.activity_travel,
            MapPresenter::class.java,
            BR.viewModel
        )

    override fun getMap(): GoogleMap? = map


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results go to the view model after the base class has handled them.
        getViewModel().handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MapView has to receive the activity's lifecycle calls, starting with onCreate and the
        // saved state, before getMapAsync is requested.
        getBinding().mapView.onCreate(savedInstanceState)
        setupMapView()

        getBinding().header.toolbar.apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener {
                onBackClicked(this@TravelActivity, it)
            }
            setTitle(getString(R.string.travel_title))
        }

        // Permission is requested only when it is missing. This method does not wait for or read
        // the user's answer.
        if (!PermissionHelper.hasLocationPermission()) {
            PermissionHelper.requestLocationPermission(this)
        }

        // The isInitialized check keeps the Places client from being initialized again each time
        // this activity is created in the same process.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, Links.PLACES_API_KEY)
        }
    }

    private fun onBackClicked(activity: TravelActivity, view: View) {
        activity.finish()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // The MapView is destroyed after the activity's own teardown, matching the other forwarded
        // lifecycle calls.
        getBinding().mapView.onDestroy()
    }

    override fun onLocationResolved(coordinates: LatLng) {
        addMarker(coordinates)
        // maxResults is converted to a float and used as the zoom level, so a value of 15 gives
        // zoom 15f.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, getViewModel().maxResults.toFloat()))
        try {
            // This throws SecurityException when location permission is missing. It is caught so
            // the circle and camera move still happen, with only the my-location layer left off.
            map?.setMyLocationEnabled(true)
        } catch (ignored: SecurityException) {
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        getBinding().mapView.onLowMemory()
    }

    override fun onPlaceSelected(coordinates: LatLng) {
        // Without location permission the pick is ignored and the camera stays where it is.
        if (!PermissionHelper.hasLocationPermission()) {
            return
        }
        // animateCamera moves smoothly to the picked place at the same zoom that
        // onLocationResolved uses.
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinates, getViewModel().maxResults.toFloat()))
    }

    override fun onMapReady(googleMap: GoogleMap) {

        googleMap.apply {
            getUiSettings().setZoomControlsEnabled(false)
            getUiSettings().setMapToolbarEnabled(false)
        }

        // The map is stored before fetchInitialLocation, so a location reported back through
        // onLocationResolved finds a map to draw on.
        this.map = googleMap
        getViewModel().fetchInitialLocation()

        map?.let { map ->

            map.setOnCameraChangeListener { cameraPosition ->

                val activity = this

                activity.runOnUiThread {
                    // runOnUiThread runs the update at once when already on the UI thread, and
                    // otherwise posts it there.
                    onCameraPositionUpdated(cameraPosition, activity)
                }
            }
        }
    }

    public override fun onPause() {
        super.onPause()
        getBinding().mapView.onPause()
    }

    public override fun onResume() {
        super.onResume()
        getBinding().mapView.onResume()
    }

    private fun addMarker(lng: LatLng) {
        // CircleOptions takes its radius in meters, so a searchRadius of 500 draws a 500-meter
        // circle.
        val radius = getViewModel().searchRadius.toDouble()
        // The new circle, or null when there is no map, replaces the reference the view model
        // holds.
        getViewModel().setDisposable(
            map?.addCircle(
                CircleOptions()
                    .center(lng)
                    .radius(radius)
                    .fillColor(ContextCompat.getColor(this, R.color.markerRadius))
                    .strokeWidth(5f)
            )
        )
    }

    private fun onCameraPositionUpdated(position: CameraPosition, activity: TravelActivity) {
        val centerPosition = position.target

        LatLng(centerPosition.latitude, centerPosition.longitude).let {
            // The circle the view model last held is removed before a new one is drawn at the
            // camera target.
            getViewModel().getDisposable()?.remove()
            activity.addMarker(it)
        }
    }

    private fun setupMapView() {
        // Loading is asynchronous, and onMapReady on this activity receives the map when it is
        // ready.
        getBinding().mapView.getMapAsync(this)
    }
}
