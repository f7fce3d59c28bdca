package app.realtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util.AppPreferences;
import app.util.SessionManager;

import backend.LocalBackend;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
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
 * The conversations badge counts the user's unread conversations, leaves out the hidden ones, and
 * drops a conversation deleted on this device at once.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadConversationsTrackerTest {

    @Test
    public void countsUnreadShownConversations() throws Exception {
        LocalBackend backend = LocalBackend.forApp();
        JsonObject me = signUp(backend, "unread-me@example.org");
        long myId = me.get("id").getAsLong();
        AppPreferences prefs = SessionManager.getInstance().getPreferences();
        prefs.setAuthKey(me.get("access_token").getAsString());
        prefs.setNextPromptTime(myId);
        FirebaseSessionManager.getInstance();
        waitFor(() -> FirebaseSessionManager.getInstance().isConnected());

        DatabaseReference conversations = FirebaseDatabase.getInstance().getReference("msg_conversations/user-" + myId);
        conversations.child("other-user-5").setValue(entry(true, false));
        conversations.child("other-user-6").setValue(entry(true, true));
        conversations.child("other-user-7").setValue(entry(false, false));

        UnreadConversationsTracker tracker = UnreadConversationsTracker.getInstance();
        AtomicInteger heard = new AtomicInteger(-1);
        tracker.setListener(heard::set);
        waitFor(() -> heard.get() == 1);
        assertEquals(1, tracker.getUnreadCount());

        tracker.removeUnread(5);
        assertEquals(0, heard.get());
        assertEquals(0, tracker.getUnreadCount());

        // The server drops the deleted conversation; a message in another one makes it unread.
        conversations.child("other-user-5").removeValue();
        conversations.child("other-user-7/unread").setValue(true);
        waitFor(() -> heard.get() == 1);
        assertEquals(1, tracker.getUnreadCount());
    }

    private static Map<String, Object> entry(boolean unread, boolean hidden) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("unread", unread);
        entry.put("hidden", hidden);
        return entry;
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

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
