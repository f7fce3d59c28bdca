/*
 * Provides one lazily built GiphyService that calls the public Giphy API directly rather than the
 * app backend.
 */
package app.api;

import com.selvevan.grizzly.entity.giphy.GiphyListEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class GiphyApi {
    public interface GiphyService {

        /**
         * The absolute URL overrides the ApiClient base URL, and Retrofit appends limit after the
         * query already in the string, giving ...&limit=25 for 25.
         */
        @GET("http://api.giphy.com/v1/gifs/trending?api_key=YOUR_GIPHY_API_KEY")
        Call<GiphyListEntity> getFeatured(@Query("limit") int limit);

        @GET("http://api.giphy.com/v1/gifs/search?api_key=YOUR_GIPHY_API_KEY")
        Call<GiphyListEntity> search(@Query("q") String text, @Query("offset") int offset, @Query("limit") int limit);
    }

    private static volatile GiphyService instance;

    public static GiphyService getInstance() {
        if (instance == null) {
            // Shares ProfileApi.class as its lock.
            synchronized (ProfileApi.class) {
                if (instance == null) {
                    instance = app.network.ApiClient.createService(GiphyService.class);
                }
            }
        }
        return instance;
    }
}
