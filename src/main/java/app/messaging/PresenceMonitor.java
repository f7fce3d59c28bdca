/*
 * Listens to one conversation node in Firebase while the realtime connection is up. The
 * constructor registers on the EventBus and attaches if connected, the connection events attach
 * and detach the listener, and release undoes both. The seen and gone flags, guarded by the
 * monitor's lock, turn a present-then-absent value into a single onConversationGone call.
 */
package app.messaging;

import androidx.annotation.NonNull;

import app.events.ConnectedEvent;
import app.events.DisconnectedEvent;
import app.realtime.FirebaseSessionManager;
import app.util.Logger;
import app.util.SessionManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Watches that the conversation with the other user is still there. When an entry that was
 * present goes away (the other user blocked this one, or the account is gone), the listener hears
 * of it once and the chat closes.
 */
public class PresenceMonitor {

    public interface PresenceListener {
        void onConversationGone();
    }

    private final long otherUserId;
    private DatabaseReference conversationRef;
    private PresenceListener listener;
    /**
     * seen stays true once any value has arrived, and gone limits the report to one. For values
     * absent, present, present, absent, absent, only the fourth reports.
     */
    private boolean seen = false;
    private boolean gone = false;

    public PresenceMonitor(long otherUserId) {
        this.otherUserId = otherUserId;
        EventBus.getDefault().register(this);
        connect();
    }

    public synchronized void setListener(PresenceListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is cleared under the lock, so a data callback racing with release finds null
     * and calls nothing.
     */
    public synchronized void release() {
        disconnect();
        listener = null;
        EventBus.getDefault().unregister(this);
    }

    private synchronized void connect() {
        // Returns when already attached, so listeners never double up, or when not connected,
        // leaving a later ConnectedEvent to attach.
        if (conversationRef != null || !FirebaseSessionManager.getInstance().isConnected()) {
            return;
        }
        long me = SessionManager.getInstance().getSession().getUserId();
        conversationRef = FirebaseDatabase.getInstance()
                .getReference("msg_conversations/user-" + me + "/other-user-" + otherUserId);
        conversationRef.addValueEventListener(conversationListener);
    }

    /**
     * seen and gone survive a disconnect, so a conversation that vanished meanwhile is reported on
     * the first absent value after reconnecting.
     */
    private synchronized void disconnect() {
        if (conversationRef != null) {
            conversationRef.removeEventListener(conversationListener);
            conversationRef = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConnectedEvent(ConnectedEvent event) {
        connect();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDisconnectedEvent(DisconnectedEvent event) {
        disconnect();
    }

    /**
     * Initialized with the other fields before the constructor body runs, so the connect() call
     * there already finds it.
     */
    private final ValueEventListener conversationListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            PresenceListener current;
            synchronized (PresenceMonitor.this) {
                // A chat that has no conversation yet (no message sent) is not closed.
                if (snapshot.getValue() != null) {
                    seen = true;
                    return;
                }
                if (!seen || gone) {
                    return;
                }
                gone = true;
                current = listener;
            }
            Logger.log("conversation with " + otherUserId + " is gone");
            // The listener is called outside the lock, so its code never runs while the monitor is
            // held.
            if (current != null) {
                current.onConversationGone();
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
            Logger.error("presence: " + error.getMessage());
            // Detaching clears conversationRef, so the next ConnectedEvent attaches afresh.
            disconnect();
        }
    };
}
