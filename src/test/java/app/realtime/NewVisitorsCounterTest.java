/*
 * Signs up three users, has the first visitor post a visit to the visited user, stores the visited
 * user's session, and reads NewVisitorsCounter, a singleton that reports its count to a listener.
 * After the count reaches one, resetCount must drop it to zero and tell the listener. A second
 * visit must then bring it back to exactly one, not two, which shows that the first visit stays
 * counted as seen.
 */
package app.realtime;

import static app.util.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;

import app.util.AppPreferences;
import app.util.SessionManager;

import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The visitors badge counts the visitors the user has not seen; opening the tab (resetCount)
 * marks them seen, so only a later visitor counts again.
 */
@RunWith(RobolectricTestRunner.class)
public class NewVisitorsCounterTest {

    @Test
    public void countsVisitorsUntilSeen() throws Exception {
        // This uses the per-class-loader server from forApp, which nothing here closes.
        LocalBackend backend = LocalBackend.forApp();
        JsonObject me = signUp(backend, "visited@example.org");
        JsonObject first = signUp(backend, "first-visitor@example.org");
        JsonObject second = signUp(backend, "second-visitor@example.org");
        long myId = me.get("id").getAsLong();
        // Posted with the first visitor's token, so the visit is recorded as that user visiting
        // myId.
        post(backend, "visitors/" + myId, first.get("access_token").getAsString(), "{}");
        AppPreferences prefs = SessionManager.getInstance().getPreferences();
        prefs.setAuthKey(me.get("access_token").getAsString());
        prefs.setMemberId(myId);

        NewVisitorsCounter counter = NewVisitorsCounter.getInstance();
        // Starting at -1 tells a reported 0 apart from no report yet.
        AtomicInteger heard = new AtomicInteger(-1);
        counter.setListener(heard::set);
        waitFor(() -> heard.get() == 1);

        // The asserts below run without waiting, so resetCount must update both the count and the
        // listener before it returns.
        counter.resetCount();
        assertEquals(0, counter.getCount());
        assertEquals(0, heard.get());

        post(backend, "visitors/" + myId, second.get("access_token").getAsString(), "{}");
        // The value is reset and the listener registered again so that the wait sees the count
        // after the second visit; if the first visit counted again, the listener would report 2
        // and the wait would never see 1.
        heard.set(-1);
        counter.setListener(heard::set);
        waitFor(() -> heard.get() == 1);
        assertEquals(1, counter.getCount());
    }

    private static JsonObject signUp(LocalBackend backend, String email) throws Exception {
        post(backend, "v2/account", null, "{\"email\":\"" + email + "\",\"password\":\"pw\",\"birthday\":\"1990-05-01\","
                + "\"name\":\"" + email + "\",\"type\":\"DADDY\",\"device\":\"android\",\"recaptcha_token\":\"t\"}");
        return JsonParser.parseString(post(backend, "access_token", null,
                "{\"email\":\"" + email + "\",\"password\":\"pw\"}")).getAsJsonObject();
    }

    /**
     * Returns the raw body text; when a token is given it goes into Authorization unchanged.
     */
    private static String post(LocalBackend backend, String path, String token, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.url() + "/" + path)
                .post(RequestBody.create(json, MediaType.get("application/json")));
        if (token != null) {
            request.header("Authorization", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
