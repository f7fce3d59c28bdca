/*
 * Serves the photo access endpoints through one Retrofit proxy that getService builds on first use
 * and then reuses. The two list calls page with take and skip query values, and revokeAccess is a
 * POST with no body.
 */
package app.api;

import com.selvevan.grizzly.entity.encounter.EncounterListEntity;

import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class PhotoAccessService {
    public interface PhotoAccessApi {
        @GET("photos/get_access_list/received")
        Call <EncounterListEntity> getReceived(@Query("take") int take, @Query("skip") int skip);

        @GET("photos/get_access_list/unblocked_for")
        Call <EncounterListEntity> getUnlockedFor(@Query("take") int take, @Query("skip") int skip);

        @POST("photos/revoke_all_private_access ")
        Call <Void> revokeAccess();
    }

    public static PhotoAccessApi getService() {
        if (INSTANCE == null) {
            synchronized (PhotoAccessService.class) {
                // Checked again under the lock so that threads passing the first test together
                // still create only one proxy.
                if (INSTANCE == null) {
                    INSTANCE = ApiClient.createService(PhotoAccessApi.class);
                }
            }
        }
        return INSTANCE;
    }

    private static volatile PhotoAccessApi INSTANCE = null;
}
