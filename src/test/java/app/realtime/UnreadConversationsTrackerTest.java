package app.realtime;

import static app.util.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;

import app.util.SignedIn;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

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
        long myId = new SignedIn("unread-me@example.org").id;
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
}
