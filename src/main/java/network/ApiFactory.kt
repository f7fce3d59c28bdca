/*
 * Both clients go through build, sharing host, 30-second connect and read timeouts and Gson
 * parsing; only createApi adds the token interceptor, and the token is fixed per factory.
 */
package network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the age assurance API clients: one that sends the session token, one that sends none
 * (for the uploads to server-issued URLs).
 */
class ApiFactory(private val token: String) {

    /**
     * The interceptor rebuilds each outgoing request with the header set, replacing any
     * Authorization value already there.
     */
    fun createApi(): ImageApi = build(
        OkHttpClient.Builder().addInterceptor { chain ->
            // The backend takes the raw token, with no scheme prefix.
            chain.proceed(chain.request().newBuilder().header("Authorization", token).build())
        }
    )

    fun createApiWithoutToken(): ImageApi = build(OkHttpClient.Builder())

    /**
     * host() is read per build, so later property changes reach only new clients.
     */
    private fun build(client: OkHttpClient.Builder): ImageApi =
        Retrofit.Builder()
            .baseUrl(host())
            .client(client.connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ImageApi::class.java)

    private companion object {
        // The same backend as the app's ApiClient, and the same setting to point it elsewhere.
        fun host(): String = System.getProperty("grizzly.api.url", "https://api-v3.example")
    }
}
