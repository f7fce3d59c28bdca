package com.selvevan.grizzly.fcm

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService

/**
 * Receives Firebase token refreshes; each new token is forwarded to app registration and
 * AppsFlyer.
 */
class DhFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Registration runs as queued background work rather than on this callback's thread.
        RegistrationJobIntentService.enqueue(this)
        // Lets AppsFlyer use the push token for uninstall tracking
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }
}
