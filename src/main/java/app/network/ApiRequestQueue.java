package app.network;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tracks the calls a screen has in flight, so a tagged request is not sent twice and everything
 * can be cancelled when the screen goes away.
 */
public class ApiRequestQueue {

    private final Map<Object, Call<?>> running = new LinkedHashMap<>();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The hooks run on the main thread, where a device's Retrofit delivers them, since they touch
     * the screen's state.
     */
    private static void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }

    public <T> void enqueue(Call<T> call, ApiCallback<T> callback) {
        enqueue(call, callback, call);
    }

    public synchronized <T> void enqueue(Call<T> call, ApiCallback<T> callback, Object tag) {
        running.put(tag, call);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                finish(tag, c);
                // A cancelled call reports nothing: its screen is gone.
                if (c.isCanceled()) {
                    return;
                }
                if (response.isSuccessful()) {
                    onMain(() -> callback.onSuccess(c, response));
                } else {
                    ApiError error = new ApiError(response);
                    onMain(() -> callback.onError(c, error));
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                finish(tag, c);
                if (c.isCanceled()) {
                    return;
                }
                onMain(() -> callback.onFailure(c, t));
            }
        });
    }

    public synchronized boolean isRunning(Object tag) {
        return running.containsKey(tag);
    }

    public synchronized void cancelAll() {
        for (Call<?> call : running.values()) {
            call.cancel();
        }
        running.clear();
    }

    private synchronized void finish(Object tag, Call<?> call) {
        // Only drop the entry if a newer call under the same tag has not replaced it.
        if (running.get(tag) == call) {
            running.remove(tag);
        }
    }
}
