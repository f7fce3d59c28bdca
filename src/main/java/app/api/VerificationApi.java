/*
 * Covers profile photo verification. A GET on profile_verification/photo with a content type query
 * returns a verification entity, a POST to the same path submits a request body, and uploadPhoto
 * PUTs raw bytes to an absolute URL the caller supplies.
 */
package app.api;

import com.selvevan.grizzly.entity.myprofile.ProfileVerificationEntity;
import com.selvevan.grizzly.entity.request.ProfileVerificationSEntity;

import app.network.ApiClient;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Holds one lazily created Retrofit client for the profile verification endpoints. The private
 * constructor leaves getInstance as the only way in.
 */
public class VerificationApi {
    public interface ProfileVerificationApi {
        @GET("profile_verification/photo")
        Call <ProfileVerificationEntity> getProfileVerification(@Query("contentType") String type);

        @POST("profile_verification/photo")
        Call <Void> submitProfileVerification(@Body ProfileVerificationSEntity request);

        /**
         * The fixed Content-Type header replaces whatever media type the RequestBody carries, so
         * every upload here is labelled image/jpeg.
         */
        @Headers({
            "Accept: application/json",
            "Accept-Charset: utf-8",
            "Content-Type: image/jpeg",
            "x-ms-blob-type: BlockBlob"
        })
        @PUT
        Call <Void> uploadPhoto(@Url String sasUrl, @Body RequestBody photo);
    }

    private static volatile ProfileVerificationApi INSTANCE = null;

    private VerificationApi() {}

    /**
     * Double-checked locking on the class: the unlocked test skips synchronization once the proxy
     * exists, and the locked re-test stops a second creation.
     */
    public static ProfileVerificationApi getInstance() {
        if (INSTANCE == null) {
            synchronized (VerificationApi.class) {
                if (INSTANCE == null) {
                    INSTANCE = ApiClient.createService(ProfileVerificationApi.class);
                }
            }
        }
        return INSTANCE;
    }
}
