/*
 * Retrofit turns each suspend function into an HTTP call against the factory's base URL; @Url on
 * uploadImage replaces that base with the full issued URL. The selfie and document paths each pair
 * a GET with a POST.
 */
package network

import app.auth.AuthToken
import app.auth.Summary
import com.google.gson.JsonObject
import okhttp3.RequestBody
import request.DeleteEntryRequest
import request.RemoveByNameRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Age assurance endpoints. uploadImage goes to a server-issued upload URL with the client that
 * sends no token. The two submits answer 204 with no body, which Retrofit 2.9 reads only as a
 * Response.
 */
interface ImageApi {
    /**
     * uploadImage returns Unit, so a non-2xx answer is thrown as an HttpException, while the
     * Response methods hand the status code to the caller.
     */
    @Headers("x-ms-blob-type: BlockBlob")
    @PUT
    suspend fun uploadImage(@Url url: String, @Body body: RequestBody)

    @GET("age-verification/selfie")
    suspend fun getItems(): Response<AuthToken>

    @POST("age-verification/selfie")
    suspend fun deleteEntry(@Body request: DeleteEntryRequest): Response<Unit>

    @GET("age-verification/document")
    suspend fun getSummary(): Response<Summary>

    @POST("age-verification/document")
    suspend fun removeByName(@Body request: RemoveByNameRequest): Response<Unit>

    @GET("account/age-verification")
    suspend fun getStatus(): Response<JsonObject>
}
