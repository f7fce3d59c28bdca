/*
 * Fetches one device location and reports it through a LocationListener, giving up after 15
 * seconds. locate stores the listener and starts the timeout. It then tries, in order, this
 * instance's cached fix, a permission check, the fused provider's last known location, and live
 * high-accuracy updates. Each path that finishes ends in handleLocation or handleNoLocation, which
 * stop the timer and updates before notifying the listener. A later locate call replaces the
 * listener and restarts the timeout.
 */
package app.util

import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.selvevan.grizzly.GrizzlyApplication
import java.util.Timer
import java.util.TimerTask

class LocationFetcher {
    interface LocationListener {
        fun onComplete(success: Boolean)
        fun onLocation(location: Location?)
    }

    private val fusedClient = LocationServices.getFusedLocationProviderClient(GrizzlyApplication.getAppContext())
    private var listener: LocationListener? = null
    /**
     * Kept across locate calls so a recent fix can be returned without querying the provider.
     */
    private var lastLocation: Location? = null
    private var timer: Timer? = null
    private val locationCallback: LocationCallback = object : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val location = locationResult.lastLocation
            if (location != null) {
                handleLocation(location)
            } else {
                handleNoLocation()
            }
        }
    }

    fun locate(listener: LocationListener) {
        this.listener = listener
        startTimeout()
        val lastKnownLocation = lastLocation
        if (lastKnownLocation != null && !GeoFormatter.isOutdated(lastKnownLocation, 12, 10)) {
            Logger.log("Returning saved location")
            handleLocation(lastKnownLocation)
        } else if (!PermissionHelper.hasLocationPermission()) {
            Logger.log("No location permissions")
            handleNoLocation()
        } else {
            requestLastLocation()
        }
    }

    fun stopUpdates() {
        if (timer != null) {
            timer!!.cancel()
        }
        // Runs even when no updates were requested, since every finishing path calls it.
        fusedClient.removeLocationUpdates(locationCallback)
    }

    private fun handleNoLocation() {
        stopUpdates()
        if (listener != null) {
            // The flag tells whether location services are enabled, not whether a fix was found.
            listener!!.onComplete(PermissionHelper.isLocationEnabled())
        }
    }

    private fun handleLocation(location: Location) {
        lastLocation = location
        stopUpdates()
        if (listener != null) {
            listener!!.onLocation(location)
        }
    }

    private fun startTimeout() {
        // A new timer each call; any previous one is cancelled first.
        timer?.cancel()
        timer = Timer()
        // java.util.Timer runs the task on its own thread, so a timeout notifies the listener off
        // the calling thread.
        timer!!.schedule(object : TimerTask() {

            override fun run() {
                Logger.log("Timeout")
                handleNoLocation()
            }
        }, 15000)
    }

    private fun requestLastLocation() {
        // Only success is handled; if the task fails, the 15 second timeout ends the request with
        // onComplete.
        fusedClient.lastLocation.addOnSuccessListener { location -> handleLastLocation(location) }
    }

    private fun handleLastLocation(location: Location?) {
        if (location != null) {
            handleLocation(location)
        } else {
            requestLocationUpdates()
        }
    }

    private fun requestLocationUpdates() {
        // Updates arrive every 4 s, at most every 2 s; the first result stops them through
        // handleLocation.
        val request = LocationRequest().apply {
            setInterval(4000)
            setFastestInterval(2000)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
        fusedClient.requestLocationUpdates(request, locationCallback, Looper.myLooper())
    }
}
