/*
 * Provides one lazily built PremiumService that reads premium info and posts a PremiumSEntity to
 * purchases/android, which answers with a PremiumResultEntity.
 */
package app.api;

import com.selvevan.grizzly.entity.premium.PremiumInfoEntity;
import com.selvevan.grizzly.entity.premium.PremiumResultEntity;
import com.selvevan.grizzly.entity.request.PremiumSEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class PremiumApi {
    public interface PremiumService {

        /**
         * There are no parameters, and a Call can be executed only once, so use clone() to fetch
         * again.
         */
        @GET("premium")
        Call<PremiumInfoEntity> get();

        @POST("purchases/android")
        Call<PremiumResultEntity> sendPremium(@Body PremiumSEntity body);
    }

    private static volatile PremiumService sInstance;

    private PremiumApi() {
    }

    public static PremiumService getInstance() {
        if (sInstance == null) {
            synchronized (PremiumApi.class) {
                if (sInstance == null) {
                    sInstance = app.network.ApiClient.createService(PremiumService.class);
                }
            }
        }
        return sInstance;
    }
}
