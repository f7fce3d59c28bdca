package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.realtime.FirebaseSessionManager;
import app.util.AppPreferences;
import app.util.SessionManager;

import backend.LocalBackend;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat closes once when its conversation goes away, and not for a chat that never had one.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenceMonitorTest {

    @Test
    public void reportsAConversationThatGoesAwayOnce() throws Exception {
        LocalBackend backend = LocalBackend.forApp();
        JsonObject me = signUp(backend, "presence@example.org");
        long myId = me.get("id").getAsLong();
        AppPreferences prefs = SessionManager.getInstance().getPreferences();
        prefs.setAuthKey(me.get("access_token").getAsString());
        prefs.setNextPromptTime(myId);
        FirebaseSessionManager.getInstance();
        waitFor(() -> FirebaseSessionManager.getInstance().isConnected());

        DatabaseReference conversation = FirebaseDatabase.getInstance()
                .getReference("msg_conversations/user-" + myId + "/other-user-41");
        conversation.setValue(Collections.singletonMap("unread", false));
        AtomicInteger gone = new AtomicInteger();
        PresenceMonitor monitor = new PresenceMonitor(41);
        monitor.setListener(gone::incrementAndGet);
        PresenceMonitor fresh = new PresenceMonitor(42);
        fresh.setListener(gone::incrementAndGet);
        idle();

        conversation.removeValue();
        waitFor(() -> gone.get() == 1);
        conversation.setValue(Collections.singletonMap("unread", true));
        conversation.removeValue();
        idle();
        assertEquals(1, gone.get());
        monitor.release();
        fresh.release();
    }

    private static JsonObject signUp(LocalBackend backend, String email) throws Exception {
        post(backend, "v2/account", "{\"email\":\"" + email + "\",\"password\":\"pw\",\"birthday\":\"1990-05-01\","
                + "\"name\":\"" + email + "\",\"type\":\"DADDY\",\"device\":\"android\",\"recaptcha_token\":\"t\"}");
        return post(backend, "access_token", "{\"email\":\"" + email + "\",\"password\":\"pw\"}");
    }

    private static JsonObject post(LocalBackend backend, String path, String json) throws Exception {
        Request request = new Request.Builder().url(backend.url() + "/" + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
