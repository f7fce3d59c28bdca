/*
 * Uses two PhotoAccessWatcher instances: one built under the viewer's session and watching the
 * owner, the other built under the owner's session and watching the viewer. The owner grants and
 * then revokes private photo access through PhotoApi. Each time, the test waits until both sides
 * agree, then checks that the viewer's watcher sees private photos and the owner's watcher sees
 * granted access but no private photos of the viewer.
 */
package app.messaging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.api.PhotoApi;

import com.google.gson.JsonObject;
import com.selvevan.grizzly.entity.request.AccessSEntity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An album grant made through the app's photo API reaches the other user's access watcher, and
 * the owner's watcher of that user reports it as granted.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoAccessWatcherTest extends RealtimeUsers {

    @Test
    public void grantAndRevokeReachBothSides() throws Exception {
        JsonObject owner = signUp("owner@example.org");
        JsonObject viewer = signUp("viewer@example.org");
        long ownerId = owner.get("id").getAsLong();
        long viewerId = viewer.get("id").getAsLong();

        connectAs(viewer);
        PhotoAccessWatcher watcher = new PhotoAccessWatcher(ownerId);
        AtomicInteger updates = new AtomicInteger();
        watcher.setThreadListener(updates::incrementAndGet);
        // Waiting for the first listener call means the watcher has read its initial state, so the
        // false check below reflects the backend and not an unloaded default.
        settle(() -> updates.get() > 0);
        assertFalse(watcher.hasPrivatePhotos());

        // The owner's grant, sent with the owner's token the way the chat's access toggle sends it.
        useSession(owner);
        PhotoAccessWatcher ownerSide = new PhotoAccessWatcher(viewerId);
        // execute runs synchronously and only its HTTP status is checked here; the watchers'
        // updates arrive later and are awaited by settle.
        assertTrue(PhotoApi.getInstance().setPrivatePhotoAccess(viewerId, new AccessSEntity(true)).execute().isSuccessful());
        settle(() -> watcher.hasPrivatePhotos() && ownerSide.hasGrantedAccess());
        assertTrue(watcher.hasPrivatePhotos());
        assertTrue(ownerSide.hasGrantedAccess());
        // The grant runs one way: the viewer granted the owner nothing, so the owner's watcher
        // must still report no private photos.
        assertFalse(ownerSide.hasPrivatePhotos());

        assertTrue(PhotoApi.getInstance().setPrivatePhotoAccess(viewerId, new AccessSEntity(false)).execute().isSuccessful());
        settle(() -> !watcher.hasPrivatePhotos() && !ownerSide.hasGrantedAccess());
        assertFalse(watcher.hasPrivatePhotos());
        assertFalse(ownerSide.hasGrantedAccess());
        watcher.release();
        ownerSide.release();
    }
}
