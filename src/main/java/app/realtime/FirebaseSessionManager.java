package app.realtime;

import app.api.FirebaseApi;
import app.events.ConnectedEvent;
import app.events.DisconnectedEvent;
import app.util.Logger;
import app.util.SessionManager;

import com.selvevan.grizzly.entity.myprofile.FirebaseTokenEntity;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's session with the realtime database: it stands once the API has handed out
 * a database token for the account. It tells the realtime classes through the event bus:
 * ConnectedEvent once the session stands, DisconnectedEvent when it is lost.
 */
public class FirebaseSessionManager {

    private static FirebaseSessionManager instance;

    private boolean connected = false;
    private boolean connecting = false;

    private FirebaseSessionManager() {
    }

    /**
     * Each call also starts the session if it does not stand yet, so screens opened after sign-in
     * bring it up.
     */
    public static synchronized FirebaseSessionManager getInstance() {
        if (instance == null) {
            instance = new FirebaseSessionManager();
        }
        instance.connect();
        return instance;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    private synchronized void connect() {
        if (connected || connecting || !SessionManager.getInstance().isLoggedIn()) {
            return;
        }
        connecting = true;
        // A null expiry leaves the query out, so the server gives its default lifetime.
        FirebaseApi.getInstance().getConsoleToken(null).enqueue(new Callback<FirebaseTokenEntity>() {
            @Override
            public void onResponse(Call<FirebaseTokenEntity> call, Response<FirebaseTokenEntity> response) {
                FirebaseTokenEntity body = response.body();
                if (response.isSuccessful() && body != null && body.getToken() != null) {
                    onConnected();
                } else {
                    onFailed("token refused: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<FirebaseTokenEntity> call, Throwable t) {
                onFailed(String.valueOf(t));
            }
        });
    }

    private void onConnected() {
        synchronized (this) {
            connecting = false;
            connected = true;
        }
        Logger.log("Firebase session connected");
        EventBus.getDefault().post(new ConnectedEvent());
    }

    /**
     * A failed attempt drops a standing session, and the next getInstance tries again.
     */
    private void onFailed(String reason) {
        boolean wasConnected;
        synchronized (this) {
            wasConnected = connected;
            connecting = false;
            connected = false;
        }
        Logger.error("Firebase session failed: " + reason);
        if (wasConnected) {
            EventBus.getDefault().post(new DisconnectedEvent());
        }
    }
}
