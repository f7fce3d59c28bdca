/*
 * Checks the online heartbeat that ForegroundTracker sends while an activity is in front, through
 * the app's API against the local backend. Each test resets the SessionManager and
 * ForegroundTracker singletons, signs up a real account for an auth key, and stores a last update
 * time in the past. Bringing an activity to the front should send the update either at once or
 * after a delay, depending on how old that time is. The server's acceptance is seen as a newer
 * last update time in the preferences.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import backend.LocalBackend;

import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

/** The online heartbeat while a screen is in front, against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundTrackerTest {

    /**
     * Set in start and read by signUp for the server's address.
     */
    private LocalBackend backend;

    /**
     * Sets a static field to null through reflection; the field must exist, or getDeclaredField
     * throws.
     */
    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @Before
    public void start() throws Exception {
        // One server per class loader: the app's API singletons keep the client they were made with.
        backend = LocalBackend.forApp();
        // New singletons over this test's application, as in a new process.
        reset(SessionManager.class, "instance");
        // The tracker is reset too, so getInstance in each test makes one that reads this test's
        // preferences.
        reset(ForegroundTracker.class, "instance");
    }

    /**
     * Creates the account, then signs in with the same credentials and returns the access_token of
     * the answer; the sign-up response is closed unread.
     */
    private String signUp() throws Exception {
        OkHttpClient http = new OkHttpClient();
        MediaType json = MediaType.get("application/json");
        http.newCall(new Request.Builder().url(backend.url() + "/v2/account").post(RequestBody.create(
                "{\"email\":\"fg@example.org\",\"password\":\"pw\",\"birthday\":\"1990-05-01\",\"name\":\"n\",\"type\":\"DADDY\"}", json)).build()).execute().close();
        try (okhttp3.Response res = http.newCall(new Request.Builder().url(backend.url() + "/access_token").post(RequestBody.create(
                "{\"email\":\"fg@example.org\",\"password\":\"pw\"}", json)).build()).execute()) {
            return JsonParser.parseString(res.body().string()).getAsJsonObject().get("access_token").getAsString();
        }
    }

    @Test
    public void anUpdateTenMinutesOldIsSentAgainTwentyMinutesAfterComingToFront() throws Exception {
        AppPreferences preferences = SessionManager.getInstance().getPreferences();
        preferences.setAuthKey(signUp());
        // Ten minutes old: after 19 more minutes it is 29 minutes old and must not be resent;
        // after 1 minute 1 second more it is past 30 minutes, when the test expects the resend.
        long sent = System.currentTimeMillis() - Duration.ofMinutes(10).toMillis();
        preferences.setLastOnlineUpdateTime(sent);
        ForegroundTracker tracker = ForegroundTracker.getInstance();

        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(tracker.isForeground());
        // Advances the looper clock, which runs the tracker's delayed steps due up to that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(19));
        assertEquals("sent too early", sent, preferences.getLastOnlineUpdateTime());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(1));
        assertUpdatedSince(preferences, sent);
    }

    @Test
    public void anUpdateOlderThanHalfAnHourIsSentOnComingToFront() throws Exception {
        AppPreferences preferences = SessionManager.getInstance().getPreferences();
        preferences.setAuthKey(signUp());
        // Forty minutes old, past half an hour, so the test expects the update as the activity
        // comes to front, with no clock advance.
        long sent = System.currentTimeMillis() - Duration.ofMinutes(40).toMillis();
        preferences.setLastOnlineUpdateTime(sent);
        ForegroundTracker.getInstance();

        Robolectric.buildActivity(Activity.class).setup();
        assertUpdatedSince(preferences, sent);
    }

    /** Lets the update's request and its answer run, then checks the server took a newer one. */
    private static void assertUpdatedSince(AppPreferences preferences, long sent) throws InterruptedException {
        // The request runs in real time, so the loop sleeps and idles the looper to let its answer
        // land; 500 rounds of 10 ms end the wait after about 5 s.
        for (int i = 0; i < 500 && preferences.getLastOnlineUpdateTime() == sent; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the server took the update", preferences.getLastOnlineUpdateTime() > sent);
    }
}
