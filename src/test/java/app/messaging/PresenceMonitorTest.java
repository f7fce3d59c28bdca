/*
 * Signs in through SignedIn, waits for FirebaseSessionManager to connect, writes a conversation
 * node for other user 41 and starts PresenceMonitor for users 41 and 42, both feeding one counter.
 * Removing the node must fire exactly once. A second create-and-remove must add nothing, and so
 * must user 42, who never had a node.
 */
package app.messaging;

import static app.util.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.realtime.FirebaseSessionManager;
import app.util.SignedIn;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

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
        long myId = new SignedIn("presence@example.org").id;
        // Called before the wait so the manager exists and starts connecting; the wait itself only
        // polls isConnected.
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
        // Idling lets both monitors receive the node's current state before it is removed.
        idle();

        conversation.removeValue();
        waitFor(() -> gone.get() == 1);
        conversation.setValue(Collections.singletonMap("unread", true));
        // Re-added and removed without waiting; the idle below drains whatever events follow, and
        // the shared count must still be 1.
        conversation.removeValue();
        idle();
        assertEquals(1, gone.get());
        monitor.release();
        fresh.release();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
