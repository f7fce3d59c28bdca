/*
 * Declares photo endpoints for visibility changes, processing, ordering, deletion, private access
 * and raw uploads, served by one lazily built PhotoService. generateSas and uploadPhoto are
 * separate calls, and uploadPhoto sends to whatever full URL the caller passes instead of a fixed
 * backend path.
 */
package app.api;

import com.selvevan.grizzly.entity.SasEntity;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.entity.request.AccessSEntity;
import com.selvevan.grizzly.entity.request.PhotoOrderSEntity;
import com.selvevan.grizzly.entity.request.PrivatePhotoAccessEntity;
import com.selvevan.grizzly.entity.request.PrivatePhotoAccessEntityResponse;
import com.selvevan.grizzly.entity.request.ProcessPhotoSEntity;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class PhotoApi {

    public interface PhotoService {

        /**
         * The photo id is written into the path as decimal text, for example
         * photos/7/make_private.
         */
        @PUT("photos/{photo_id}/make_private")
        Call<Void> makePrivate(@Path("photo_id") long id);

        @PUT("photos/{photo_id}/make_public")
        Call<Void> makePhotoPublic(@Path("photo_id") long id);

        @POST("photos/process")
        Call<PhotoEntity> processPhoto(@Body ProcessPhotoSEntity body);

        @PUT
        @Headers({
                "Accept: application/json",
                "Accept-Charset: utf-8",
                "Content-Type: image/jpeg"
        })
        Call<Void> uploadPhoto(@Url String url, @Body RequestBody photo);

        /**
         * Both values go in the query, and length is an int, so it is always present.
         */
        @GET("photos/generate/sas_url")
        Call<SasEntity> generateSas(@Query("contentType") String contentType,
                                  @Query("contentLength") int length);

        @DELETE("photos/{photo_id}")
        Call<Void> deletePhoto(@Path("photo_id") long photoId);

        /**
         * Unlike the per-photo calls, this PUTs to the photos collection path and carries the
         * whole order in one PhotoOrderSEntity.
         */
        @PUT("photos")
        Call<Void> reorderPhotos(@Body PhotoOrderSEntity entity);

        @POST("photos/private_access/{user_id}")
        Call<Void> setPrivatePhotoAccess(@Path("user_id") long userId, @Body AccessSEntity requestEntity);

        /**
         * The leading slash resolves from the host root, and this call carries both an
         * access_token query and a body.
         */
        @POST("/photos/has-private-photo-access")
        Call<PrivatePhotoAccessEntityResponse> getPrivatePhotoAccess(@Query("access_token") String token, @Body PrivatePhotoAccessEntity body);
    }

    private static volatile PhotoService sInstance;

    private PhotoApi() {
    }

    public static PhotoService getInstance() {
        if (sInstance == null) {
            synchronized (PhotoApi.class) {
                if (sInstance == null) {
                    sInstance = app.network.ApiClient.createService(PhotoService.class);
                }
            }
        }
        return sInstance;
    }
}
