/*
 * Declares the video snap calls behind one Retrofit proxy that is created lazily. They are a
 * sas_url request for a content type, a PUT upload of the file body to an absolute URL the caller
 * supplies, and a process call that carries the receiver id and the snap entity.
 */
package app.api;

import com.selvevan.grizzly.entity.SasEntity;
import com.selvevan.grizzly.entity.request.VideoSnapProcessSEntity;
import com.selvevan.grizzly.entity.snap.SnapEntity;

import app.network.ApiClient;
import app.network.ProgressFileBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class VideoSnapService {
    public interface VideoSnapApi {
        @GET("video_snaps/generate/sas_url")
        Call <SasEntity> getVideoSasUrl(@Query("contentType") String type);

        /**
         * Unlike the photo upload, Content-Type is not fixed here but taken per call from the
         * contentType argument, while the blob-type and accept headers stay constant.
         */
        @Headers({
            "x-ms-blob-type: BlockBlob",
            "Accept: application/json",
            "Accept-Charset: utf-8"
        })
        @PUT
        Call <Void> uploadVideoSnap(@Url String sasUrl, @Header("Content-Type") String contentType, @Body ProgressFileBody video);

        @POST("video_snaps/process")
        Call <SnapEntity> processVideoSnap(
            @Query("receiverId") long receiverId,
            @Body VideoSnapProcessSEntity snapVideo
        );
    }

    private static volatile VideoSnapApi INSTANCE = null;

    private VideoSnapService() {}

    public static VideoSnapApi getService() {
        if (INSTANCE == null) {
            synchronized (VideoSnapService.class) {
                if (INSTANCE == null) {
                    INSTANCE = ApiClient.createService(VideoSnapApi.class);
                }
            }
        }
        return INSTANCE;
    }
}
