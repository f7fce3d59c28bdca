package deeplink

import android.app.Activity
import android.net.Uri
import app.api.AuthApi
import app.network.ApiCallback
import app.network.ApiError
import app.network.ApiRequestQueue
import app.util.Logger
import com.selvevan.grizzly.entity.ResetPasswordRequest
import retrofit2.Call
import retrofit2.Response

/**
 * Routes app links opened while no one is signed in. A reset-password link carries the user (`u`)
 * and token (`t`) of a reset asked for on the password reset screen; they complete it on the server.
 */
object DeepLinkRouter {

    // Not tied to the opening activity, which finishes right after routing.
    private val requests = ApiRequestQueue()

    fun route(activity: Activity, uri: Uri) {
        val path = uri.path ?: return
        if (!path.contains("reset-password") || requests.isRunning("reset_password")) return
        val request = ResetPasswordRequest(uri.getQueryParameter("u"), uri.getQueryParameter("t"))
        requests.enqueue(AuthApi.getInstance().resetPassword(request), object : ApiCallback<Void>(requests) {
            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                Logger.info("password reset link accepted")
            }

            override fun onError(call: Call<Void>, error: ApiError) {
                Logger.logWarning("password reset link refused: $error")
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                Logger.error("password reset link failed", t)
            }
        }, "reset_password")
    }
}
