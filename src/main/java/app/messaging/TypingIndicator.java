/*
 * Keeps the typing status between the signed-in user and one other user in step through the
 * Firebase Realtime Database. Once a connection is reported, it builds two references: one for our
 * own per-session typing flag and one for the other user's node, whose child additions and
 * removals become calls on a TypingCallback. An onDisconnect removal and a ten-second timer clear
 * our flag if the client drops or stops sending updates. EventBus connect and disconnect events,
 * plus the ".info/connected" listener, reattach the listeners. dispose must be called to remove
 * the listeners and unregister from EventBus.
 */
package app.messaging;

import app.realtime.FirebaseSessionManager;
import app.util.Logger;
import app.util.SessionIdGenerator;
import app.util.SessionManager;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.events.ConnectedEvent;
import app.events.DisconnectedEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TypingIndicator {

    /**
     * Gets true when a child appears under the other user's node. Gets false when a child is
     * removed or the listen is cancelled.
     */
    public interface TypingCallback {
        void onTypingChanged(boolean isTyping);
    }

    private SessionManager session;
    private long userId;
    /**
     * Suffixed with "-ownerId/other-user-peerId". For example, with peer 7 and own id 3, otherRef
     * is "msg_typing/user-7/other-user-3" and typingRef is
     * "msg_typing/user-3/other-user-7/sessionId".
     */
    private final String typingPath = "msg_typing/user";
    private DatabaseReference typingRef = null;
    private DatabaseReference otherRef;
    private TypingCallback listener = null;
    private boolean typing = false;
    /**
     * Guards attachListeners so the references are built only once per connection. The disconnect
     * handler and the connected listener reset it.
     */
    private boolean initialized = false;
    private ChildEventListener childListener = null;
    private Timer typingTimer = null;
    private DatabaseReference connectedRef = null;

    /**
     * Registers with EventBus before attaching, so a later ConnectedEvent can retry an attach that
     * found no connection. Every instance must be paired with dispose.
     */
    public TypingIndicator(long otherId) {
        this.userId = otherId;
        this.session = SessionManager.getInstance();
        typing = false;
        EventBus.getDefault().register(this);
        attachListeners();

    }

    /**
     * Does nothing until FirebaseSessionManager reports a connection. Each successful attach uses
     * a freshly generated session id, so typingRef points at a new child.
     */
    private void attachListeners() {
        if (initialized)
            return;

        SessionIdGenerator sessionIdGenerator = new SessionIdGenerator();
        String sessionId = sessionIdGenerator.generate();

        if (FirebaseSessionManager.getInstance().isConnected()) {
            initialized = true;
            // The other user's typing state towards us, and our own typing state towards them.
            otherRef = FirebaseDatabase.getInstance().getReference().child(typingPath + "-" + String.valueOf(userId) + "/other-user-" + String.valueOf(session.getSession().getUserId()));
            typingRef = FirebaseDatabase.getInstance().getReference().child(typingPath + "-" + String.valueOf(session.getSession().getUserId()) + "/other-user-" + String.valueOf(userId) + "/" + sessionId);

            // The server removes our flag if this client's connection drops.
            typingRef.onDisconnect().removeValue((error, ref) -> onWriteComplete(error, ref));

            // Removes the previous listener before adding it again, so repeated attaches do not
            // stack duplicate connection callbacks. connectedListener is a field initializer, so
            // it is already set when the constructor runs.
            if (connectedRef != null && connectedListener != null)
                connectedRef.removeEventListener(connectedListener);

            connectedRef = FirebaseDatabase.getInstance().getReference(".info/connected");
            connectedRef.addValueEventListener(connectedListener);

            tryAttachChildListener();
        }
    }

    /**
     * Returns false if attachListeners has not yet built otherRef.
     */
    private boolean tryAttachChildListener() {
        if (otherRef == null)
            return false;

        attachChildListener();

        return true;
    }

    /**
     * Replaces any earlier child listener, so only one is ever registered on otherRef.
     */
    private void attachChildListener() {
        if (otherRef != null && childListener != null)
            otherRef.removeEventListener(childListener);


        childListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {

                synchronized (TypingIndicator.this) {
                    // Any child with a non-null value counts as typing. Null values produce no
                    // callback.
                    boolean isTyping = false;
                    if (snapshot.getValue() != null)
                        isTyping = true;
                    if (listener != null && isTyping) listener.onTypingChanged(true);
                }
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {

            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                synchronized (TypingIndicator.this) {
                    // Reports false on any child removal, without checking whether other session
                    // children remain.
                    if (listener != null) listener.onTypingChanged(false);
                }
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {

            }

            @Override
            public void onCancelled(DatabaseError error) {
                synchronized (TypingIndicator.this) {
                    if (listener != null) listener.onTypingChanged(false);
                }
            }
        };
        otherRef.addChildEventListener(childListener);
    }

    /**
     * Only logs. The error argument is not inspected.
     */
    private static void onWriteComplete(DatabaseError error, DatabaseReference databaseReference) {
        Logger.log("connected write firebase");
    }

    public void dispose() {
        // Cleared first so no callback fires during teardown. Our flag is removed only if a timer
        // exists, that is, after at least one updateTyping(true).
        listener = null;
        if (typingTimer != null) {
            typingTimer.cancel();
            typingTimer.purge();
            if (typingRef != null)
                typingRef.removeValue();
        }

        if (otherRef != null && childListener != null)
            otherRef.removeEventListener(childListener);

        if (connectedRef != null && connectedListener != null)
            connectedRef.removeEventListener(connectedListener);

        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns false before any attach. true writes the flag and restarts a ten-second expiry, so
     * calls at t=0s and t=4s clear the flag at t=14s. false removes the flag at once.
     */
    public boolean updateTyping(boolean typing) {
        if (typingRef == null)
            return false;

        this.typing = typing;

        if (typing) {
            typingRef.setValue(true);
            // A cancelled Timer cannot be reused, so the old one is cancelled and a new one is
            // created. This leaves only the latest expiry pending.
            if (typingTimer != null) {
                typingTimer.cancel();
                typingTimer.purge();
            }

            typingTimer = new Timer();

            // Clears the typing flag if no further update arrives within ten seconds.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, not the caller's.
                    TypingIndicator.this.typing = false;
                    if (typingRef != null)
                        typingRef.removeValue();
                }
            };

            typingTimer.schedule(timerTask, 10 * 1000);
        } else {
            typingRef.removeValue();
        }

        return true;
    }

    public void setListener(TypingCallback listener) {
        this.listener = listener;
    }

    private ValueEventListener connectedListener = new ValueEventListener() {

        @Override
        public void onDataChange(DataSnapshot snapshot) {
            // Unboxes the ".info/connected" Boolean.
            boolean connected = snapshot.getValue(Boolean.class);
            if (connected) {
                Logger.log("typing start!");

                if (typingRef != null)
                    typingRef.onDisconnect().removeValue((error, ref) -> logTypingRemoved(error, ref));
                else {
                    // No reference exists yet, so the guard is reset and the attach is retried now
                    // that the connection is up.
                    initialized = false;
                    attachListeners();
                }
            } else {
                Logger.log("typing stop!");
            }
        }

        @Override
        public void onCancelled(DatabaseError error) {

        }

        private static void logTypingRemoved(DatabaseError error, DatabaseReference databaseReference) {
            Logger.log("typing removed!");
        }
    };

    /**
     * BACKGROUND mode delivers the event off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConnectedEvent(ConnectedEvent connectedEvent) {
        Logger.log("onConnectedEvent");
        attachListeners();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDisconnectedEvent(DisconnectedEvent disconnectedEvent) {
        Logger.log("onDisconnectedEvent");
        // The next attach rebuilds both references with a new session id. typingRef keeps its old
        // value until then.
        initialized = false;
        if (otherRef != null && childListener != null)
            otherRef.removeEventListener(childListener);
    }

}
