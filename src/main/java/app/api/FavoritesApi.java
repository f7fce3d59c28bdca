/*
 * Serves one lazily created FavoritesService for listing favorites in pages and for posting a
 * FavoriteSEntity for one id.
 */
package app.api;

import com.selvevan.grizzly.entity.encounter.EncounterListEntity;
import com.selvevan.grizzly.entity.request.FavoriteSEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class FavoritesApi {

    public interface FavoritesService {

        /**
         * take and skip are primitives, so both are always sent, even when 0, for example
         * take=20&skip=40.
         */
        @GET("favorites")
        Call<EncounterListEntity> getFavorites(@Query("take") int take, @Query("skip") int skip);

        /**
         * id fills the path segment, and the FavoriteSEntity body must not be null.
         */
        @POST("favorites/{id}")
        Call<Void> setFavorite(@Path("id") long id, @Body FavoriteSEntity body);
    }

    private static volatile FavoritesService sInstance;

    private FavoritesApi() {
    }

    public static FavoritesService getInstance() {
        if (sInstance == null) {
            synchronized (FavoritesApi.class) {
                if (sInstance == null) {
                    sInstance = app.network.ApiClient.createService(FavoritesService.class);
                }
            }
        }
        return sInstance;
    }
}
