/*
 * Declares the Retrofit account endpoints for metric units, notification settings and deletion,
 * and hands out one AccountService that ApiClient.createService builds lazily. Each method returns
 * a Call that sends nothing until it is executed or enqueued.
 */
package app.api;

import com.selvevan.grizzly.entity.request.BooleanValueSEntity;
import com.selvevan.grizzly.entity.request.DeleteAccountSEntity;
import com.selvevan.grizzly.entity.request.NotificationSettingsSEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public class AccountApi {
    public interface AccountService {

        @PUT("account/put_metric_units")
        Call<Void> updateMetricPreference(@Body BooleanValueSEntity entity);

        @PUT("account/notification_settings")
        Call<Void> updateNotificationSettings(@Body NotificationSettingsSEntity body);

        @POST("account/delete_reason")
        Call<Void> deleteAccount(@Body DeleteAccountSEntity body);

    }

    private static volatile AccountService instance;

    public static AccountService getInstance() {
        if (instance == null) {
            // Locks on ProfileApi.class, so the first creation here shares one monitor with
            // ProfileApi, FirebaseApi and GiphyApi.
            synchronized (ProfileApi.class) {
                if (instance == null) {
                    instance = app.network.ApiClient.createService(AccountService.class);
                }
            }
        }
        return instance;
    }
}
