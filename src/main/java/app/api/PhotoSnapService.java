/*
 * Declares the photo snap calls behind one Retrofit proxy that is built lazily. uploadPhotoSnap
 * PUTs a JPEG to an absolute URL the caller passes, so it does not use the base URL that the
 * relative sas_url and process paths resolve against. processPhotoSnap puts the receiver id in the
 * query and the photo entity in the body.
 */
package app.api;

import com.selvevan.grizzly.entity.SasEntity;
import com.selvevan.grizzly.entity.request.PhotoSnapProcessSEntity;
import com.selvevan.grizzly.entity.snap.SnapEntity;

import app.network.ApiClient;
import app.network.ProgressByteArrayBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class PhotoSnapService {
    public interface PhotoSnapApi {
        @GET("snaps/generate/sas_url")
        Call <SasEntity> getPhotoSasUrl(@Query("contentType") String type);

        @Headers({
            "Accept: application/json",
            "Accept-Charset: utf-8",
            "Content-Type: image/jpeg"
        })
        @PUT
        Call <Void> uploadPhotoSnap(@Url String sasUrl, @Body ProgressByteArrayBody photo);

        @POST("snaps/process")
        Call <SnapEntity> processPhotoSnap(@Query("receiverId") long receiverId, @Body PhotoSnapProcessSEntity photo);
    }

    /**
     * Volatile, so a thread that reads a non-null value also sees the fully built proxy, which the
     * double-checked getService relies on.
     */
    private static volatile PhotoSnapApi INSTANCE = null;

    private PhotoSnapService() {}

    public static PhotoSnapApi getService() {
        if (INSTANCE == null) {
            synchronized (PhotoSnapService.class) {
                if (INSTANCE == null) {
                    INSTANCE = ApiClient.createService(PhotoSnapApi.class);
                }
            }
        }
        return INSTANCE;
    }
}
