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
 * Opens the signed-in user's realtime database session: the backend hands out a console token
 * for it (GET firebase/console). A ConnectedEvent tells the realtime classes to attach their
 * listeners; a failed request posts a DisconnectedEvent and the next getInstance tries again.
 */
public class FirebaseSessionManager {

    private static FirebaseSessionManager instance = null;

    /** Lifetime asked for the console token, in seconds. */
    private static final String TOKEN_EXPIRY = "3600";

    private boolean connected;
    private boolean connecting;

    private FirebaseSessionManager() {
        connect();
    }

    public static synchronized FirebaseSessionManager getInstance() {
        if (instance == null) {
            instance = new FirebaseSessionManager();
        } else if (!instance.isConnected()) {
            instance.connect();
        }
        return instance;
    }

    private synchronized void connect() {
        // Without a signed-in user there is no token to ask for.
        if (connecting || connected || !SessionManager.getInstance().isLoggedIn()) {
            return;
        }
        connecting = true;
        FirebaseApi.getInstance().getConsoleToken(TOKEN_EXPIRY).enqueue(new Callback<FirebaseTokenEntity>() {
            @Override
            public void onResponse(Call<FirebaseTokenEntity> call, Response<FirebaseTokenEntity> response) {
                setConnected(response.isSuccessful() && response.body() != null);
            }

            @Override
            public void onFailure(Call<FirebaseTokenEntity> call, Throwable t) {
                Logger.error("Firebase session failed", t);
                setConnected(false);
            }
        });
    }

    private void setConnected(boolean value) {
        synchronized (this) {
            connecting = false;
            connected = value;
        }
        EventBus.getDefault().post(value ? new ConnectedEvent() : new DisconnectedEvent());
    }

    public synchronized boolean isConnected() {
        return connected;
    }
}
