/*
 * Decides from a link's path which auth call to make and sends it through a queue owned by this
 * object, so requests outlive the activity that received the link. route builds the request from
 * the query parameters, and send enqueues it under a tag and only logs the outcome.
 */
package deeplink

import android.app.Activity
import android.net.Uri
import app.api.AuthApi
import app.network.ApiCallback
import app.network.ApiError
import app.network.ApiRequestQueue
import app.util.Logger
import com.selvevan.grizzly.entity.ConfirmEmailRequest
import com.selvevan.grizzly.entity.ResetPasswordRequest
import retrofit2.Call
import retrofit2.Response

/**
 * Routes app links: the main screen hands it a signed-in member's links, the link screen a
 * signed-out one's reset-password links. A reset-password link carries the user (`u`) and token
 * (`t`) of a reset asked for on the password reset screen; they complete it on the server. A
 * verify-email link carries the address (`u`), token (`t`) and signature (`v`) that confirm it.
 */
object DeepLinkRouter {

    // Not tied to the opening activity, which finishes right after routing.
    private val requests = ApiRequestQueue()

    fun route(activity: Activity, uri: Uri) {
        // Links without a path are ignored, as are paths that name neither action. The
        // verify-email check comes first, so a path containing both goes there.
        val path = uri.path ?: return
        if (path.contains("verify-email")) {
            val request = ConfirmEmailRequest(uri.getQueryParameter("u"), uri.getQueryParameter("t"), uri.getQueryParameter("v"))
            return send(AuthApi.getInstance().confirmEmail(request), "email verification", "confirm_email")
        }
        // A reset already running under the same tag is not sent again, so opening the link twice
        // makes one request; email confirmations are not checked this way.
        if (!path.contains("reset-password") || requests.isRunning("reset_password")) return
        val request = ResetPasswordRequest(uri.getQueryParameter("u"), uri.getQueryParameter("t"))
        send(AuthApi.getInstance().resetPassword(request), "password reset", "reset_password")
    }

    /** The opening activity is gone by the answer, so it is only logged. */
    private fun send(call: Call<Void>, link: String, tag: String) {
        requests.enqueue(call, object : ApiCallback<Void>(requests) {
            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                Logger.info("$link link accepted")
            }

            override fun onError(call: Call<Void>, error: ApiError) {
                Logger.logWarning("$link link refused: $error")
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                Logger.error("$link link failed", t)
            }
        }, tag)
    }
}
