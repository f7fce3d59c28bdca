/*
 * Provides one lazily created InstagramService that mixes a backend call with a direct call to the
 * Instagram API.
 */
package app.api;

import com.selvevan.grizzly.entity.instagram.InstagramPhotosEntity;
import com.selvevan.grizzly.entity.instagram.InstagramProfileEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class InstagramApi {
    public interface InstagramService {

        /**
         * This path is relative, so it resolves against the ApiClient base URL.
         */
        @GET("instagram/photos")
        Call<InstagramPhotosEntity> getPhotos();

        /**
         * The absolute URL bypasses the base URL, and the token goes as the access_token query
         * parameter, left out when null.
         */
        @GET("https://api.instagram.com/v1/users/self")
        Call<InstagramProfileEntity> getProfile(@Query("access_token") String token);

    }

    private static volatile InstagramService sInstance;

    private InstagramApi() {
    }

    public static InstagramService getInstance() {
        if (sInstance == null) {
            synchronized (InstagramApi.class) {
                if (sInstance == null) {
                    sInstance = app.network.ApiClient.createService(InstagramService.class);
                }
            }
        }
        return sInstance;
    }
}
