/*
 * Sends the user to this app's store listing: first through a market: link, then as a web page if
 * no app takes that link.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens this app's page in the store, where the user takes an update.
 */
object ActionLauncher {

    @JvmStatic
    fun openMarket(context: Context) {
        // NEW_TASK lets a non-activity context, such as the application, start it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // Only this first start is caught; if nothing opens the web link either,
            // ActivityNotFoundException reaches the caller.
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No store app: the store's web page instead.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
