/*
 * Tracks two Firebase Realtime Database nodes under usr_granted_access: the one keyed by the other
 * user then the current user feeds hasPrivatePhotos, and the reverse one feeds hasGrantedAccess.
 * The constructor registers on the EventBus and calls connect at once. connect builds both
 * references and attaches the listeners only when the Firebase session reports connected;
 * otherwise a later ConnectedEvent retries it. A DisconnectedEvent detaches the listeners and
 * clears connected so the next ConnectedEvent attaches them again. Each snapshot updates its flag
 * and then notifies the optional AccessListener, and release detaches everything and leaves the
 * bus.
 */
package app.messaging;

import app.util.Logger;
import app.util.SessionManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.events.ConnectedEvent;
import app.events.DisconnectedEvent;

import java.util.Map;

import app.realtime.FirebaseSessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Watches the other user's access grant to the current user and exposes its private_photos flag,
 * and the current user's grant to the other user.
 */
public class PhotoAccessWatcher {
    private long otherUserId;

    private DatabaseReference accessRef;
    private DatabaseReference grantedRef;
    private AccessListener threadListener;
    /**
     * Keeps subscribe from attaching the same listeners twice.
     */
    private boolean subscribed = false;
    private boolean connected = false;
    private boolean privatePhotos = false;
    private boolean grantedAccess = false;

    private final String accessPath = "usr_granted_access/";

    public PhotoAccessWatcher(long otherUserId) {
        Logger.log("Creating new instance!");
        this.otherUserId = otherUserId;
        this.accessRef = null;
        this.connected = false;
        this.subscribed = false;

        // Registration comes before connect so that a ConnectedEvent arriving later can still
        // trigger the connection when Firebase is not ready yet.
        EventBus.getDefault().register(this);
        this.connect();
    }

    private void subscribe() {
        if (subscribed) {
            return;
        }

        this.subscribed = true;
        // The listener fields are initialized before the constructor body runs, so both exist by
        // the time connect reaches this call.
        accessRef.addValueEventListener(accessListener);
        grantedRef.addValueEventListener(grantedListener);
    }

    public void release() {
        if (accessRef != null) {
            accessRef.removeEventListener(accessListener);
        }
        if (grantedRef != null) {
            grantedRef.removeEventListener(grantedListener);
        }
        accessRef = null;
        grantedRef = null;
        subscribed = false;
        threadListener = null;

        // After this, connection events no longer reach the instance, so it will not reconnect on
        // its own.
        EventBus.getDefault().unregister(this);
    }

    public void connect() {
        Logger.log("Connecting...");
        if (connected) {
            return;
        }
        // Cleared so subscribe attaches the listeners to the freshly built references.
        subscribed = false;
        if (FirebaseSessionManager.getInstance().isConnected()) {
            // With otherUserId 42 and current user 7 this gives /usr_granted_access/42/7, and
            // grantedRef below gets /usr_granted_access/7/42.
            String accessPath = String.format("/" + this.accessPath + "%s/%s", this.otherUserId, SessionManager.getInstance().getSession().getUserId());
            accessRef = FirebaseDatabase.getInstance().getReference().child(accessPath);
            grantedRef = FirebaseDatabase.getInstance().getReference().child(String.format("/" + this.accessPath + "%s/%s",
                    SessionManager.getInstance().getSession().getUserId(), this.otherUserId));
            Logger.log("Firebase connected: " + accessPath);
            connected = true;
            subscribe();
        }
    }

    public synchronized boolean isSubscribed() {
        return subscribed;
    }

    public boolean hasPrivatePhotos() {
        return privatePhotos;
    }

    /**
     * Read from the reverse node, usr_granted_access/{currentUserId}/{otherUserId}; false until its
     * first snapshot and whenever the node is missing.
     */
    public boolean hasGrantedAccess() {
        return grantedAccess;
    }

    public void setThreadListener(AccessListener listener) {
        this.threadListener = listener;
    }

    /**
     * BACKGROUND delivery runs these handlers off the posting thread, so connect may run
     * concurrently with listener callbacks.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConnectedEvent(ConnectedEvent event) {
        Logger.info("onConnectedEvent");
        connect();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDisconnectedEvent(DisconnectedEvent event) {
        Logger.info("onDisconnectedEvent");
        // Clearing this is what lets a later connect call rebuild and resubscribe.
        connected = false;
        if (accessRef != null) {
            accessRef.removeEventListener(accessListener);
        }
        if (grantedRef != null) {
            grantedRef.removeEventListener(grantedListener);
        }
    }

    private ValueEventListener accessListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            subscribed = false;
            privatePhotos = false;
            // A missing node yields null and leaves privatePhotos false; a non-map value or an
            // absent key fails the cast or unboxing, is logged, and also leaves it false.
            if (dataSnapshot.getValue() != null) {
                try {
                    Map<String, Object> value = (Map<String, Object>) dataSnapshot.getValue();
                    privatePhotos = (boolean) value.get("private_photos");
                } catch (Exception e){
                    Logger.error(e.toString());
                }
            }
            if (threadListener != null) {
                threadListener.onAccessChanged();
            }
            Logger.log("onDataChange(): "+ dataSnapshot.toString());
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            Logger.info("onCancelled");
            // Dropping connected lets the next ConnectedEvent rebuild the reference and listen
            // again.
            connected = false;
            if (accessRef != null) {
                accessRef.removeEventListener(accessListener);
            }
            subscribed = false;
        }
    };

    private final ValueEventListener grantedListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            Object value = dataSnapshot.getValue();
            // Only a map whose private_photos is exactly true counts; a missing node, other type
            // or absent key gives false.
            grantedAccess = value instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) value).get("private_photos"));
            if (threadListener != null) {
                threadListener.onAccessChanged();
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // Only logs, so grantedAccess keeps its last value after cancellation.
            Logger.info("onCancelled");
        }
    };

    /**
     * Carries no data; implementations read the current state through hasPrivatePhotos and
     * hasGrantedAccess.
     */
    public interface AccessListener {
        void onAccessChanged();
    }
}
