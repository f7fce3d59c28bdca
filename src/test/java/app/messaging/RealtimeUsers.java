/*
 * Base class for tests between two users on a LocalBackend that is started before each test and
 * closed after it. signUp creates an account and returns the sign-in reply, which holds id and
 * access_token. useSession writes those into the app's preferences, and connectAs also waits for
 * the realtime connection. openThread waits for a MessageThread to finish loading, and settle is
 * the shared poll loop. Tests switch users by calling useSession again before building the next
 * object.
 */
package app.messaging;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.realtime.FirebaseSessionManager;
import app.util.SessionManager;
import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;

/** Base of the tests between two users signed up on the local backend and its realtime database. */
public abstract class RealtimeUsers {

    protected LocalBackend backend;

    @Before
    public void start() throws Exception {
        backend = LocalBackend.startForApp();
    }

    @After
    public void stop() {
        backend.close();
    }

    protected JsonObject signUp(String email) throws Exception {
        // The account call's reply is dropped; the returned membership comes from signing in with
        // the same password.
        call("POST", "v2/account", null, "{\"email\":\"" + email + "\",\"password\":\"pw\",\"birthday\":\"1990-05-01\",\"name\":\""
                + email + "\",\"type\":\"DADDY\",\"device\":\"android\",\"recaptcha_token\":\"t\"}");
        return call("POST", "access_token", null, "{\"email\":\"" + email + "\",\"password\":\"pw\"}");
    }

    /** A request as a user's app sends it (his token, if any, in Authorization). */
    protected JsonObject call(String method, String path, String token, String json) throws Exception {
        // Every method gets the JSON body, and OkHttp rejects a body on GET, so callers pass
        // methods such as POST or PUT.
        Request.Builder b = new Request.Builder().url(backend.url() + "/" + path)
                .method(method, RequestBody.create(json, MediaType.get("application/json")));
        // The token is sent as is, with no scheme prefix.
        if (token != null) b.header("Authorization", token);
        try (Response response = new OkHttpClient().newCall(b.build()).execute()) {
            String body = response.body().string();
            // An empty reply becomes an empty JsonObject so calls that return nothing don't fail;
            // a non-object body still throws.
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** Stores the session the way the sign-in screen does. */
    protected static void useSession(JsonObject membership) {
        SessionManager.getInstance().getPreferences().setAuthKey(membership.get("access_token").getAsString());
        SessionManager.getInstance().getPreferences().setMemberId(membership.get("id").getAsLong());
    }

    /** Stores the user's session and waits until the realtime database is connected. */
    protected static void connectAs(JsonObject membership) throws InterruptedException {
        useSession(membership);
        // settle gives up silently at its limit, so a connection that never comes shows up as a
        // later assertion failure, not here.
        settle(FirebaseSessionManager.getInstance()::isConnected);
    }

    /** Opens the thread with the other user as the chat does, once it has loaded. */
    protected static MessageThread openThread(long otherId) throws InterruptedException {
        MessageThread thread = new MessageThread(otherId);
        settle(thread::isInitialized);
        return thread;
    }

    /**
     * Checks up to 1000 times with 10 ms sleeps, about 10 seconds, then idles once more so
     * callbacks posted during the last step run before the caller asserts.
     */
    protected static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
