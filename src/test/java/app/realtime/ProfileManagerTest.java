package app.realtime;

import static org.junit.Assert.assertEquals;

import app.messaging.RealtimeUsers;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvevan.grizzly.entity.myprofile.MyProfile;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A profile change the backend stores reaches ProfileManager's listeners through the realtime stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileManagerTest extends RealtimeUsers {

    @After
    public void releaseProfiles() {
        ProfileManager.destroy();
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

    @Test
    public void serverProfileChangeReachesTheListeners() throws Exception {
        send("POST", "v2/account", null, "{\"email\":\"me@example.org\",\"password\":\"pw\",\"birthday\":\"1990-05-01\","
                + "\"name\":\"me\",\"type\":\"DADDY\",\"device\":\"android\",\"recaptcha_token\":\"t\"}");
        JsonObject membership = send("POST", "access_token", null, "{\"email\":\"me@example.org\",\"password\":\"pw\"}");
        String token = membership.get("access_token").getAsString();
        connectAs(membership);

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
