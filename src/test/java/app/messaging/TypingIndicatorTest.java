package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.realtime.FirebaseSessionManager;
import app.util.SessionManager;
import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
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

/** One user's typing flag reaches the other user's TypingIndicator, and its end too. */
@RunWith(RobolectricTestRunner.class)
public class TypingIndicatorTest {

    private LocalBackend backend;

    @Before
    public void start() throws Exception {
        backend = LocalBackend.startForApp();
    }

    @After
    public void stop() {
        backend.close();
    }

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

    /** Stores the session the way the sign-in screen does. */
    private static void useSession(JsonObject membership) {
        SessionManager.getInstance().getPreferences().setAuthKey(membership.get("access_token").getAsString());
        SessionManager.getInstance().getPreferences().setNextPromptTime(membership.get("id").getAsLong());
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typingShowsOnTheOtherSideUntilItStops() throws Exception {
        JsonObject watcher = signUp("watcher@example.org");
        JsonObject typist = signUp("typist@example.org");

        useSession(watcher);
        FirebaseSessionManager session = FirebaseSessionManager.getInstance();
        settle(session::isConnected);
        List<Boolean> seen = new ArrayList<>();
        TypingIndicator watching = new TypingIndicator(typist.get("id").getAsLong());
        watching.setListener(seen::add);

        useSession(typist);
        TypingIndicator typing = new TypingIndicator(watcher.get("id").getAsLong());
        assertTrue(typing.updateTyping(true));
        settle(() -> seen.size() == 1);
        typing.updateTyping(false);
        settle(() -> seen.size() == 2);
        assertEquals(List.of(true, false), seen);
        typing.dispose();
        watching.dispose();
    }
}
