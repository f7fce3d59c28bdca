/*
 * Sends one GET premium call through ApiClient and ApiRequestQueue and checks which ApiCallback
 * hook receives it. With a signed-up user's token stored, onSuccess must run on the main thread
 * with status 200. With the token cleared, the server's 401 must reach onError as an ApiError that
 * carries an error type. The backend comes from LocalBackend.forApp, shared per class loader,
 * because the app's API singletons keep the client they were first built with.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util.SessionManager;
import backend.LocalBackend;

import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;

/** Requests through the app's client and queue, against the local backend; hooks on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Turned into a service by ApiClient.createService, so the call goes through the app's
     * configured client and its headers.
     */
    interface PremiumApi {
        @GET("premium")
        Call<Void> premium();
    }

    private LocalBackend backend;

    @Before
    public void start() throws Exception {
        // One server per class loader: the app's API singletons keep the client they were made with.
        backend = LocalBackend.forApp();
    }

    private String signUp(String email) throws Exception {
        OkHttpClient http = new OkHttpClient();
        MediaType json = MediaType.get("application/json");
        http.newCall(new Request.Builder().url(backend.url() + "/v2/account").post(RequestBody.create(
                "{\"email\":\"" + email + "\",\"password\":\"pw\",\"birthday\":\"1990-05-01\",\"name\":\"n\",\"type\":\"DADDY\"}", json)).build()).execute().close();
        try (okhttp3.Response res = http.newCall(new Request.Builder().url(backend.url() + "/access_token").post(RequestBody.create(
                "{\"email\":\"" + email + "\",\"password\":\"pw\"}", json)).build()).execute()) {
            // Only the token is returned; no member id is stored, so these tests set the auth key
            // alone.
            return JsonParser.parseString(res.body().string()).getAsJsonObject().get("access_token").getAsString();
        }
    }

    /** Sends the call through a queue and waits for whichever hook it lands in. */
    private Object send() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        ApiRequestQueue queue = new ApiRequestQueue();
        queue.enqueue(ApiClient.createService(PremiumApi.class).premium(), new ApiCallback<Void>(queue) {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                // Off the main thread a marker string is stored instead of the response, so the
                // instanceof check fails with that text as its message.
                result.set(Looper.myLooper() == Looper.getMainLooper() ? response : "off the main thread");
            }

            @Override
            public void onError(Call<Void> call, ApiError error) {
                result.set(error);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                result.set(t);
            }
        }, "premium");
        // Checked right after enqueue, before the looper is idled: the queue must already report
        // the tag as running.
        assertTrue(queue.isRunning("premium"));
        // Up to 500 polls of 10 ms, about 5 seconds, idling the main looper so callbacks posted
        // there can run; the assertion below reports a timeout.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no callback", result.get());
        return result.get();
    }

    @Test
    public void sendsTheSessionTokenAndReportsSuccess() throws Exception {
        SessionManager.getInstance().getPreferences().setAuthKey(signUp("token@example.org"));
        Object result = send();
        assertTrue(String.valueOf(result), result instanceof Response);
        assertEquals(200, ((Response<?>) result).code());
    }

    @Test
    public void withoutATokenTheServerErrorReachesOnError() throws Exception {
        // Set to null explicitly so that the call goes out without a token, whatever an earlier
        // test stored.
        SessionManager.getInstance().getPreferences().setAuthKey(null);
        Object result = send();
        assertTrue(String.valueOf(result), result instanceof ApiError);
        assertEquals(401, ((ApiError) result).getCode());
        // Checks that the ApiError carries a parsed error body with a type, not just a status
        // code.
        assertNotNull(((ApiError) result).getError().getError().getType());
    }
}
