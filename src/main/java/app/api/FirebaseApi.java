/*
 * Provides one lazily created FirebaseService whose single GET returns a FirebaseTokenEntity for
 * the given expires value.
 */
package app.api;

import com.selvevan.grizzly.entity.myprofile.FirebaseTokenEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class FirebaseApi {

    public interface FirebaseService {

        /**
         * A null expires is left out of the query string.
         */
        @GET("firebase/console")
        Call<FirebaseTokenEntity> getConsoleToken(@Query("expires") String expires);
    }

    private static volatile FirebaseService instance;

    public static FirebaseService getInstance() {
        if (instance == null) {
            // Shares ProfileApi.class as its lock.
            synchronized (ProfileApi.class) {
                if (instance == null) {
                    instance = app.network.ApiClient.createService(FirebaseService.class);
                }
            }
        }
        return instance;
    }
}
