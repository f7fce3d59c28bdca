package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.realtime.ConversationManager;
import app.realtime.FirebaseSessionManager;
import app.util.SessionManager;
import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvevan.grizzly.entity.messaging.ConversationEntity;
import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A message sent through the app's MessageThread reaches both users' conversation lists. */
@RunWith(RobolectricTestRunner.class)
public class MessageThreadTest {

    private LocalBackend backend;

    @Before
    public void start() throws Exception {
        backend = LocalBackend.startForApp();
    }

    @After
    public void stop() {
        ConversationManager.destroy();
        backend.close();
    }

    /** Signs up on the backend and stores the session the way the sign-in screen does. */
    private JsonObject signUp(String email) throws Exception {
        post("v2/account", "{\"email\":\"" + email + "\",\"password\":\"pw\",\"birthday\":\"1990-05-01\",\"name\":\""
                + email + "\",\"type\":\"DADDY\",\"device\":\"android\",\"recaptcha_token\":\"t\"}");
        return post("access_token", "{\"email\":\"" + email + "\",\"password\":\"pw\"}");
    }

    private JsonObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(backend.url() + "/" + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static void useSession(JsonObject membership) {
        SessionManager.getInstance().getPreferences().setAuthKey(membership.get("access_token").getAsString());
        SessionManager.getInstance().getPreferences().setNextPromptTime(membership.get("id").getAsLong());
    }

    /** Runs the main looper until the condition holds; the backend answers on its own threads. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sentMessageReachesBothConversations() throws Exception {
        JsonObject receiver = signUp("receiver@example.org");
        JsonObject sender = signUp("sender@example.org");
        long receiverId = receiver.get("id").getAsLong();
        long senderId = sender.get("id").getAsLong();

        useSession(sender);
        FirebaseSessionManager session = FirebaseSessionManager.getInstance();
        settle(session::isConnected);
        MessageThread thread = new MessageThread(receiverId);
        settle(thread::isInitialized);
        thread.sendMessage(new TextMessageEntity(senderId, "hello"), receiverId, false);
        settle(() -> thread.getMessageList().size() == 1);
        assertEquals("hello", ((TextMessageEntity) thread.getMessageList().get(0)).getText());

        ConversationManager mine = ConversationManager.getInstance();
        settle(() -> mine.findConversationByUserId(receiverId) != null);
        ConversationEntity sent = mine.findConversationByUserId(receiverId);
        assertNotNull(sent);
        assertEquals("hello", ((TextMessageEntity) sent.getLastMessage()).getText());
        thread.release();

        useSession(receiver);
        ConversationManager.destroy();
        ConversationManager theirs = ConversationManager.getInstance();
        settle(() -> theirs.findConversationByUserId(senderId) != null);
        ConversationEntity received = theirs.findConversationByUserId(senderId);
        assertNotNull(received);
        assertEquals("hello", ((TextMessageEntity) received.getLastMessage()).getText());
        assertTrue(received.isUnread());
        assertEquals(1, received.getUnreadMessageCount());
        // The worker names the sender from his profile node, which the backend keeps.
        assertEquals("sender@example.org", received.getOtherUser().getDisplayName());
    }
}
