package app.realtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util.SessionManager;
import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvevan.grizzly.entity.myprofile.MyProfile;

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

/** A profile change the backend stores reaches ProfileManager's listeners through the realtime stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileManagerTest {

    private LocalBackend backend;

    @Before
    public void start() throws Exception {
        backend = LocalBackend.startForApp();
    }

    @After
    public void stop() {
        ProfileManager.destroy();
        backend.close();
    }

    private JsonObject send(String method, String path, String token, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.url() + "/" + path)
                .method(method, RequestBody.create(json, MediaType.get("application/json")));
        if (token != null) request.header("Authorization", token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            String body = response.body().string();
            return body.isEmpty() ? null : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serverProfileChangeReachesTheListeners() throws Exception {
        send("POST", "v2/account", null, "{\"email\":\"me@example.org\",\"password\":\"pw\",\"birthday\":\"1990-05-01\","
                + "\"name\":\"me\",\"type\":\"DADDY\",\"device\":\"android\",\"recaptcha_token\":\"t\"}");
        JsonObject membership = send("POST", "access_token", null, "{\"email\":\"me@example.org\",\"password\":\"pw\"}");
        String token = membership.get("access_token").getAsString();
        // The session is stored the way the sign-in screen stores it.
        SessionManager.getInstance().getPreferences().setAuthKey(token);
        SessionManager.getInstance().getPreferences().setNextPromptTime(membership.get("id").getAsLong());
        FirebaseSessionManager session = FirebaseSessionManager.getInstance();
        settle(session::isConnected);

        List<MyProfile> loaded = new ArrayList<>();
        ProfileManager profiles = ProfileManager.getInstance();
        // The manager holds its listeners weakly, so the test keeps this one reachable to the end.
        ProfileManager.ProfileListener listener = new ProfileManager.ProfileListener(null) {
            @Override
            public void onLoaded2(MyProfile profile) {
                loaded.add(profile);
            }

            @Override
            public void onError() {
            }
        };
        profiles.addListener(listener);
        settle(() -> !loaded.isEmpty());
        assertEquals("me", loaded.get(loaded.size() - 1).getName());

        send("PUT", "profiles/me/about", token, "{\"about\":\"hello there\",\"device\":\"android\"}");
        settle(() -> "hello there".equals(loaded.get(loaded.size() - 1).getAbout()));
        assertEquals("hello there", profiles.getProfile().getAbout());
        profiles.removeListener(listener);
    }
}
