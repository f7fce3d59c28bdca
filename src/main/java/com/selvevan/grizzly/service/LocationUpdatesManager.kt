/*
 * Starts and stops batched background location updates from the fused location provider, delivered
 * as broadcasts to UpdateLocationBroadcastReceiver. The client and the PendingIntent factory are
 * created lazily from the constructor context on first use. Start and stop each build the
 * PendingIntent again, relying on the system treating equal ones as the same.
 */
package com.selvevan.grizzly.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

class LocationUpdatesManager(context: Context){
    
    companion object ManagerCompanion {
        
        private fun createLocationClient(context: Context): FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        
        /**
         * Returns a factory rather than a PendingIntent, so every invoke calls getBroadcast again
         * with the captured context.
         */
        private fun providePendingIntentProvider(context: Context): () -> PendingIntent = {
            createPendingIntent(context)
        }
        
        private fun createPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, UpdateLocationBroadcastReceiver::class.java)
            // The receiver ignores broadcasts with any other action, so this must stay the value
            // it checks.
            intent.action = UpdateLocationBroadcastReceiver.updateLocationAction
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            // Request code 0 and the same intent give a matching PendingIntent each time, so
            // stopLocationUpdates removes the request made by startLocationUpdates. FLAG_MUTABLE:
            // the location provider fills the fix into the intent, which an immutable one drops.
            return PendingIntent.getBroadcast(context, 0, intent, flags)
        }
    }
    
    private val locationClient by lazy { createLocationClient(context) }
    private val pendingIntentProvider by lazy { providePendingIntentProvider(context) }
    
    fun startLocationUpdates() {
        val request = LocationRequest()
        // Worked values: interval 3 h = 10,800,000 ms, fastest 30 min = 1,800,000 ms, max wait 6 h
        // = 21,600,000 ms; a max wait of twice the interval lets fixes be batched, so one
        // broadcast may carry several locations.
        request.setInterval(3 * 60 * 60 * 1000L)
        request.setFastestInterval(30 * 60 * 1000L)
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        request.setMaxWaitTime(6 * 60 * 60 * 1000L)
        // Location permission must already be granted; otherwise the client throws
        // SecurityException.
        locationClient.requestLocationUpdates(request, pendingIntentProvider.invoke())
    }
    
    fun stopLocationUpdates() {
        // Because matching is by PendingIntent, this removes updates started by any
        // LocationUpdatesManager instance in the app.
        locationClient.removeLocationUpdates(pendingIntentProvider.invoke())
    }
    
}
