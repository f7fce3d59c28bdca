/*
 * Combines three connectivity signals into one three-valued state and reports it to a single
 * listener. The signals are the device network (a system broadcast receiver plus NetworkUtils),
 * the Firebase client's link to its backend (a value listener on the connected path), and the
 * connected and disconnected events posted on the EventBus. getInstance builds the singleton,
 * whose constructor seeds the network and event flags and starts listening; later getInstance
 * calls restart listening if it has stopped. Each signal stores its flag and, once a listener is
 * set, recomputes the state in updateState. destroy stops every source and drops the singleton.
 */
package app.realtime;

import app.util.Logger;
import app.util.NetworkUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selvevan.grizzly.GrizzlyApplication;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.events.ConnectedEvent;
import app.events.DisconnectedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectionMonitor {

    /**
     * Shared instance, read and replaced only under the class lock in getInstance and destroy.
     */
    private static ConnectionMonitor instance = null;

    /**
     * Only one listener is held and setStateListener replaces it; every signal handler skips
     * updateState while it is null, so nothing is reported before one is set.
     */
    private ConnectionListener stateListener;

    /**
     * Stays false until the first snapshot from the connected path arrives.
     */
    private boolean firebaseConnected = false;
    private boolean networkConnected = false;
    /**
     * Mirrors the last ConnectedEvent or DisconnectedEvent, seeded in the constructor from
     * FirebaseSessionManager.
     */
    private boolean eventConnected;
    private DatabaseReference connectedRef;

    /**
     * True from startListening until stopListening or a cancelled Firebase listener; it keeps
     * startListening from adding the listener and receiver twice.
     */
    private boolean listening;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with any other action are ignored.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // A null active network counts as disconnected.
                networkConnected = activeNetwork != null &&
                        activeNetwork.isConnected();
                Logger.log("state changed internet: " + networkConnected);
                if(stateListener != null)
                    updateState();
            }
        }
    };

    private final ValueEventListener connectedListener = new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError error) {
            Logger.log("connection canceled!");
            // The listener detaches itself and clears listening, so the next startListening from
            // getInstance, updateState or a ConnectedEvent attaches it again.
            listening = false;
            connectedRef.removeEventListener(this);
        }

        @Override
        public void onDataChange(DataSnapshot snapshot) {
            // The Boolean value from the snapshot is unboxed into the primitive flag.
            firebaseConnected = snapshot.getValue(Boolean.class);
            Logger.log("state changed: " + firebaseConnected);
            if(stateListener != null)
                updateState();
        }
    };

    /**
     * Network and event flags are seeded before listening starts so the first updateState has real
     * values for them; firebaseConnected waits for the first snapshot.
     */
    private  ConnectionMonitor() {
        networkConnected = NetworkUtils.isConnected(GrizzlyApplication.getAppContext());
        connectedRef = null;
        EventBus.getDefault().register(this);
        eventConnected = FirebaseSessionManager.getInstance().isConnected();
        startListening();
    }

    public static synchronized void destroy() {
        if (instance != null)
            instance.stopListening();
        instance = null;
    }

    /**
     * The isRegistered check below matters because stopListening unregisters from the EventBus,
     * and registering twice would fail.
     */
    private synchronized void startListening(){
        if(listening)
            return;
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // ".info/connected" reports whether the client is connected to the Firebase backend
        connectedRef = FirebaseDatabase.getInstance().getReference(".info/connected");
        connectedRef.addValueEventListener(connectedListener);
        listening = true;
        // The receiver is tied to the application context, the same one stopListening unregisters
        // from.
        GrizzlyApplication.getAppContext().registerReceiver(connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Besides lazy creation, this call restarts a monitor whose listening was stopped or
     * cancelled.
     */
    public static synchronized ConnectionMonitor getInstance() {
        if (instance == null) {
            instance = new ConnectionMonitor();
        } else if(!instance.listening)
            instance.startListening();
        return instance;
    }

    /**
     * The network flag is read again here rather than trusting the broadcast. Example: firebase
     * true, network true, event false gives CONNECTING; firebase false and network false gives
     * DISCONNECT whatever the event flag. The two mixed cases call startListening, which returns
     * at once while already listening.
     */
    private void updateState() {
        networkConnected = NetworkUtils.isConnected(GrizzlyApplication.getAppContext());
        if (firebaseConnected && networkConnected && eventConnected) {
            stateListener.onStateChanged(ConnectionState.CONNECTED);
            Logger.log("state changed: connected");
        } else if (firebaseConnected && networkConnected && !eventConnected) {
            stateListener.onStateChanged(ConnectionState.CONNECTING);
            Logger.log("state changed: connecting");
        } else if (!firebaseConnected && networkConnected) {
            startListening();
            stateListener.onStateChanged(ConnectionState.CONNECTING);
            Logger.log("state changed: connecting");
        } else if (firebaseConnected && !networkConnected) {
            startListening();
            stateListener.onStateChanged(ConnectionState.CONNECTING);
            Logger.log("state changed: connecting");
        } else {
            stateListener.onStateChanged(ConnectionState.DISCONNECT);
            Logger.log("state changed: disconnect");
        }
    }

    /**
     * Unlike updateState this ignores eventConnected, so firebase true and network true give
     * CONNECTED even before a ConnectedEvent; one of the two true gives CONNECTING.
     */
    public synchronized ConnectionState getState() {
        networkConnected = NetworkUtils.isConnected(GrizzlyApplication.getAppContext());
        if (firebaseConnected && networkConnected)
            return ConnectionState.CONNECTED;
        else if (!firebaseConnected && networkConnected)
            return ConnectionState.CONNECTING;
        else if (firebaseConnected && !networkConnected)
            return ConnectionState.CONNECTING;
        else
            return ConnectionState.DISCONNECT;
    }

    /**
     * Each removal is wrapped in try because unregisterReceiver throws when the receiver is not
     * registered; connectedRef is null only before the first start.
     */
    public synchronized void stopListening() {
        EventBus.getDefault().unregister(this);
        listening = false;
        if(connectivityReceiver != null){
            try {
                GrizzlyApplication.getAppContext().unregisterReceiver(connectivityReceiver);
            } catch (Exception e){
                Logger.log("unregister receiver: " + e.toString());
            }
        }
        if(connectedRef != null){
            try {
                connectedRef.removeEventListener(connectedListener);
            }
            catch (Exception e){
                Logger.log("remove event listener: " + e.toString());
            }
        }
    }

    public synchronized void setStateListener(ConnectionListener listener) {
        this.stateListener = listener;
    }

    /**
     * BACKGROUND mode runs this off the main thread. A connect also reattaches the sources when a
     * cancellation cleared listening.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConnectedEvent(ConnectedEvent event) {
        Logger.log("onConnectedEvent");
        eventConnected = true;
        if(stateListener != null)
            updateState();
        if(!listening)
            startListening();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDisconnectedEvent(DisconnectedEvent event) {
        Logger.log("onDisconnectedEvent");
        // A disconnect only updates the flag; the sources stay attached.
        eventConnected = false;
        if(stateListener != null)
            updateState();
    }

    /**
     * Receives each recomputed state from updateState.
     */
    public interface ConnectionListener {
        void onStateChanged(ConnectionState state);
    }

    /**
     * DISCONNECT is reported only when neither the Firebase nor the network flag is true.
     */
    public enum ConnectionState{
        CONNECTED,
        CONNECTING,
        DISCONNECT
    }
}
