/*
 * Lists visitors page by page with take and skip, and records a visit by POSTing to
 * visitors/{user_id} with no body, both through one Retrofit proxy built on the first getService
 * call.
 */
package app.api;

import com.selvevan.grizzly.entity.encounter.EncounterListEntity;

import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class VisitorService {
    public interface VisitorApi {
        @GET("visitors")
        Call <EncounterListEntity> getVisitors(@Query("take") int take, @Query("skip") int skip);

        @POST("visitors/{user_id}")
        Call <Void> postVisit(@Path("user_id") long userId);
    }

    private static volatile VisitorApi INSTANCE = null;

    private VisitorService() {}

    /**
     * Returns the same proxy to every caller; only calls made while it is still null contend for
     * the class lock.
     */
    public static VisitorApi getService() {
        if (INSTANCE == null) {
            synchronized (VisitorService.class) {
                if (INSTANCE == null) {
                    INSTANCE = ApiClient.createService(VisitorApi.class);
                }
            }
        }
        return INSTANCE;
    }
}
