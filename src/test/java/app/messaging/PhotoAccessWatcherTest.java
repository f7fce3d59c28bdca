package app.messaging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.api.PhotoApi;
import app.realtime.FirebaseSessionManager;
import app.util.SessionManager;
import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvevan.grizzly.entity.request.AccessSEntity;

import java.util.concurrent.atomic.AtomicInteger;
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

/**
 * An album grant made through the app's photo API reaches the other user's access watcher, and
 * the owner's watcher of that user reports it as granted.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoAccessWatcherTest {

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

    private static void useSession(JsonObject membership) {
        SessionManager.getInstance().getPreferences().setAuthKey(membership.get("access_token").getAsString());
        SessionManager.getInstance().getPreferences().setNextPromptTime(membership.get("id").getAsLong());
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantAndRevokeReachBothSides() throws Exception {
        JsonObject owner = signUp("owner@example.org");
        JsonObject viewer = signUp("viewer@example.org");
        long ownerId = owner.get("id").getAsLong();
        long viewerId = viewer.get("id").getAsLong();

        useSession(viewer);
        settle(FirebaseSessionManager.getInstance()::isConnected);
        PhotoAccessWatcher watcher = new PhotoAccessWatcher(ownerId);
        AtomicInteger updates = new AtomicInteger();
        watcher.setThreadListener(updates::incrementAndGet);
        settle(() -> updates.get() > 0);
        assertFalse(watcher.hasPrivatePhotos());

        // The owner's grant, sent with the owner's token the way the chat's access toggle sends it.
        useSession(owner);
        PhotoAccessWatcher ownerSide = new PhotoAccessWatcher(viewerId);
        assertTrue(PhotoApi.getInstance().setPrivatePhotoAccess(viewerId, new AccessSEntity(true)).execute().isSuccessful());
        settle(() -> watcher.hasPrivatePhotos() && ownerSide.hasGrantedAccess());
        assertTrue(watcher.hasPrivatePhotos());
        assertTrue(ownerSide.hasGrantedAccess());
        assertFalse(ownerSide.hasPrivatePhotos());

        assertTrue(PhotoApi.getInstance().setPrivatePhotoAccess(viewerId, new AccessSEntity(false)).execute().isSuccessful());
        settle(() -> !watcher.hasPrivatePhotos() && !ownerSide.hasGrantedAccess());
        assertFalse(watcher.hasPrivatePhotos());
        assertFalse(ownerSide.hasGrantedAccess());
        watcher.release();
        ownerSide.release();
    }
}
