/*
 * Receives location broadcasts from the fused provider and sends the first fix to the profile API,
 * marked when it came from a mock provider. The send happens only when the action matches, a
 * result is present, and either isVerified is false or the saved default filter lacks a latitude
 * or longitude. The callback only logs the outcome.
 */
package com.selvevan.grizzly.service

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import app.api.ProfileApi
import app.util.Logger
import app.util.SessionManager
import com.google.android.gms.location.LocationResult
import com.selvevan.grizzly.entity.request.MeLocationSEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateLocationBroadcastReceiver : BroadcastReceiver() {
	
	@Override
	@SuppressLint("InlinedApi")
	override fun onReceive(context: Context?, intent: Intent?) {
		val filter = SessionManager.getInstance().getPreferences().loadDefaultFilters()
		// The null check on filter?.latitude smart-casts filter to non-null, so longitude needs no
		// safe call.
		val filterLocationSet = filter?.latitude != null && filter.longitude != null
		val hasToken = SessionManager.getInstance().getPreferences().isVerified()
		// Example: verified with filter coordinates set means no update; verified with a null
		// filter, or not verified, means the fix is sent.
		if (intent != null && UPDATE_LOCATION_ACTION2 == intent.action && context != null
				&& (!hasToken || !filterLocationSet)
				&& LocationResult.hasResult(intent)) {
			val result = LocationResult.extractResult(intent) ?: return
			val locations: List<Location> = result.locations
			// Only the first non-null fix is sent; any later ones in the same batch are dropped.
			val location = locations.filterNotNull().firstOrNull() ?: return
			val call = ProfileApi.getInstance().updateLocation(MeLocationSEntity(location.latitude, location.longitude, false, isMockLocation(location)))
			try {
				// enqueue is asynchronous, so this catch covers only errors thrown while queuing;
				// network errors reach onFailure.
				call.enqueue(LocationUpdateCallback())
			} catch (e: Throwable) {
				Logger.log("Location update not successful")
			}
		}
	}
	
	@SuppressLint("NewApi")
	fun isMockLocation(location: Location): Boolean {
		// isMock exists from API 31 (S); older versions answer through isFromMockProvider.
		return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
			location.isMock
		} else location.isFromMockProvider
	}
	
	private class LocationUpdateCallback : Callback<Void> {
		@Override
		override fun onResponse(call: Call<Void>, response: Response<Void>?) {
			if (response != null && response.isSuccessful) {
				Logger.log("Location update successful")
			} else {
				Logger.log("Location update not successful")
			}
		}
		
		@Override
		override fun onFailure(call: Call<Void>, t: Throwable) {
			Logger.log("Location update not successful")
		}
	}
	
	companion object ReceiverCompanion {
		/**
		 * The constant is private; LocationUpdatesManager reads it through updateLocationAction,
		 * so the sent and checked action come from one value.
		 */
		private const val UPDATE_LOCATION_ACTION2 = "com.selvevan.grizzly" + ".action.UPDATE_LOCATION"
		
		val updateLocationAction: String
			get() = UPDATE_LOCATION_ACTION2
		
	}
}
