/*
 * Registers this device's Firebase Cloud Messaging token with a notification hub through
 * HubClient, as background work queued by enqueue. onHandleWork returns at once when no user is
 * logged in; otherwise it asks Firebase for the token and runs registerToken on a new thread.
 * registerToken skips the network call when a hub registration id is stored and the stored token
 * equals the current one; otherwise it registers and saves both values to the session preferences.
 * Failure and cancellation are only logged.
 */
package com.selvevan.grizzly.fcm

import app.res.Links
import app.util.Logger
import app.util.SessionManager
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.Executor
import push.HubClient

class RegistrationJobIntentService : JobIntentService() {
	
	companion object {
		
		@JvmStatic
		fun enqueue(context: Context) {
			val work = Intent(context, RegistrationJobIntentService::class.java)
			// 1002 is the job id for this work; every enqueue call for this service passes the
			// same id.
			JobIntentService.enqueueWork(context, RegistrationJobIntentService::class.java, 1002, work)
		}
		
		private fun registerToken(service: RegistrationJobIntentService, token: String) {
			val prefs = SessionManager.getInstance()?.getPreferences()

			// Both are written after a successful register.
			val existingRegId = prefs?.getHubRegistrationId()
			val lastRegId = prefs?.getRegisteredPushToken()
			try {
				Logger.info("FCM Registration Token: $token")
				// Kotlin's equals on a nullable receiver is null-safe, so a missing stored token
				// counts as a mismatch and leads to a new registration.
				if (existingRegId != null && lastRegId.equals(token)) {
					Logger.info("Previously Registered Successfully - RegId : $existingRegId")
				} else {
					if(existingRegId == null) {
						Logger.info("Attempting a new registration with NH using FCM token : $token")
					} else {
						Logger.info("NH Registration refreshing with token : $token")
					}
					// register blocks; this runs on the thread started by runInThread. An empty
					// string is sent when there is no session to read the member id from.
					val regId = HubClient(Links.NOTIFICATION_HUB_PATH, Links.NOTIFICATION_HUB_CONNECTION, service).register(token, SessionManager.getInstance()?.getPreferences()?.getMemberId()?.toString() ?: "").registrationId
					Logger.info("New NH Registration Successfully - RegId : $regId")
					// Token and id are saved only after register returns, so a thrown register
					// leaves the old pair in place and the next run tries again.
					SessionManager.getInstance()?.getPreferences()?.setRegisteredPushToken(token)
					SessionManager.getInstance()?.getPreferences()?.setHubRegistrationId(regId)
				}
			} catch (e: Throwable) {
				// Catching Throwable keeps any exception from escaping the bare thread started by
				// runInThread.
				Logger.error("Failed to complete registration", e)
			}
		}

		private fun onRegistrationCanceled() {
			Logger.error("Failed to complete registration canceled")

		}

		private fun onRegistrationFailure(it: Exception) {
			Logger.error("Failed to complete registration failure", it)
		}
	}
	
	override fun onHandleWork(intent: Intent) {
		if (!SessionManager.getInstance().isLoggedIn()) {
			return
		}
		// The success listener runs through its own Executor because register blocks; the cancel
		// and failure listeners use the task's default executor and only log.
		FirebaseMessaging.getInstance().token
				.addOnSuccessListener(Executor { runnable -> runInThread(runnable) }, { registerToken(this, it) })
	        .addOnCanceledListener{ onRegistrationCanceled()}
	        .addOnFailureListener(::onRegistrationFailure)

	}
	
	/**
	 * Each call starts a new thread that nothing joins, so onHandleWork returns before
	 * registration finishes.
	 */
	private fun runInThread(runnable: Runnable) {
		Thread(runnable).start()
	}
	
}
