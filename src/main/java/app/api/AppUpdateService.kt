/*
 * Lazily builds and caches a Retrofit client for the update-state endpoint through ApiClient,
 * using double-checked locking.
 */
package app.api

import app.network.ApiClient
import com.selvevan.grizzly.entity.appupdate.AppUpdateResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

object AppUpdateService {

    /**
     * Volatile, so a thread reading outside the lock sees a fully built instance.
     */
    @Volatile
    private var cachedService: AppUpdateStateApi? = null

    @JvmStatic
    fun getService(): AppUpdateStateApi? {
        if (cachedService == null) {
            synchronized(AppUpdateService::class.java) {
                // Checked again inside the lock, so two racing threads don't both build a client.
                if (cachedService == null) {
                    cachedService = ApiClient.createService(AppUpdateStateApi::class.java)
                }
            }
        }
        return cachedService
    }

    interface AppUpdateStateApi {
        @GET("app/update_state")
        fun checkUpdate(@Query("app_version") appVersion: String): Call<AppUpdateResponse>
    }
}
