/*
 * Decides from activity lifecycle callbacks whether the app is in the foreground, and drives the
 * work tied to that state. Each resume marks the app foreground and cancels any pending background
 * check. Each pause schedules a check 500 ms later, and if no activity has resumed by then the app
 * counts as backgrounded. Entering the foreground notifies listeners, restarts a repeating
 * online-status request chain and may show the fingerprint screen; leaving notifies listeners and
 * cancels the chain. The handlers bind to the looper of the thread that first calls getInstance,
 * and all posted work runs there.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import app.api.ProfileApi;
import app.init.Tracker;
import app.network.ApiError;
import app.network.ApiCallback;
import app.network.ApiRequestQueue;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.activity.FingerprintActivity;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Created lazily by getInstance and registered with the application once.
     */
    private static ForegroundTracker instance;
    /**
     * Set to true on any resume, and set back to false only after a background check confirms it.
     */
    private boolean foreground = false;
    /**
     * True between a pause and the next resume; the delayed check reads it to tell an activity
     * switch from leaving the app.
     */
    private boolean paused = true;
    private Handler mainHandler = new Handler();
    private Handler timerHandler = new Handler();
    /**
     * One shared Runnable, so removeCallbacks can cancel every pending online update before a new
     * one is posted.
     */
    private Runnable updateRunnable = this::sendOnlineUpdate;
    /**
     * The latest delayed background check, kept so that a resume or a newer pause can cancel it.
     */
    private Runnable hideRunnable;
    private ApiRequestQueue requests = new ApiRequestQueue();

    /**
     * Copy-on-write, so a listener can register or unregister while a dispatch loop is iterating.
     */
    private List<ForegroundListener> listeners = new CopyOnWriteArrayList<ForegroundListener>();

    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }

    public ForegroundTracker() {

    }

    public static ForegroundTracker getInstance() {
        if (instance == null) {
            final Application app = GrizzlyApplication.getInstance();
            init(app);
        }
        return instance;
    }

    private static void init(Application application) {
        if (instance == null) {
            instance = new ForegroundTracker();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    /**
     * Runs 500 ms after a pause, and fires the background transition only if nothing resumed
     * meanwhile and the app was still marked foreground.
     */
    private void checkWentBackground() {
        if (foreground && paused) {
            onWentBackground();
        } else {
            Logger.log("still mForeground");
        }
    }

    private void dispatchBackground() {
        // Each listener is guarded separately, so one that throws does not stop the rest from
        // being told.
        for (ForegroundListener l : listeners) {
            try {
                l.onBackground();
            } catch (Exception e) {
                Logger.error("Listener threw exception!", e);
            }
        }
    }
    private void dispatchForeground() {
        for (ForegroundListener l : listeners) {
            try {
                l.onForeground();
            } catch (Exception e) {
                Logger.error("Listener threw exception!", e);
            }
        }
    }

    private void onWentBackground() {
        foreground = false;
        Logger.log("went background");
        dispatchBackground();
        // Removing the queued update ends the 30-minute chain. A request already in flight still
        // reschedules when it completes, but that run returns early because the app is in the
        // background.
        timerHandler.removeCallbacks(updateRunnable);
    }

    private void onWentForeground() {
        Logger.log("went foreground");
        dispatchForeground();
        long now = new Date().getTime();
        // Cleared first, so an update queued during an earlier foreground period is not left
        // running alongside the new one.
        timerHandler.removeCallbacks(updateRunnable);
        // While the last successful update is under 30 minutes old, schedules for the time that
        // remains; e.g. 10 minutes ago gives a 20-minute delay. Otherwise sends right away.
        if (SessionManager.getInstance().getPreferences().getLastOnlineUpdateTime() + (30 * 60 * 1000) > now) {
            timerHandler.postDelayed(updateRunnable, SessionManager.getInstance().getPreferences().getLastOnlineUpdateTime() + (30 * 60 * 1000) - now);
        } else {
            timerHandler.post(updateRunnable);
        }
        Tracker.INSTANCE.notifyIfEligible(GrizzlyApplication.getAppContext());
    }

    /**
     * Each run reschedules itself: 30 minutes after a success, which also records the time
     * onWentForeground reads, and one minute after an error, a failure or no connection. It stops
     * without rescheduling when the app is in the background or the user is logged out, and the
     * next foreground entry starts it again.
     */
    private void sendOnlineUpdate() {
        if (isBackground()) {
            return;
        }

        if (!SessionManager.getInstance().isLoggedIn()) {
            return;
        }

        if (NetworkUtils.isConnected(GrizzlyApplication.getAppContext())) {
            retrofit2.Call<Void> call = ProfileApi.getInstance().updateOnline();
            requests.enqueue(call, new ApiCallback<Void>(requests) {
                @Override
                public void onSuccess(Call<Void> call, Response<Void> response) {
                    SessionManager.getInstance().getPreferences().setLastOnlineUpdateTime(new Date().getTime());
                    timerHandler.postDelayed(updateRunnable, 30 * 60 * 1000);
                }

                @Override
                public void onError(Call<Void> call, ApiError error) {
                    timerHandler.postDelayed(updateRunnable, 60 * 1000);
                }

                @Override
                public void onFailure(Call<Void> call, Throwable e) {
                    timerHandler.postDelayed(updateRunnable, 60 * 1000);
                }
            }, "update_online");
        } else {
            timerHandler.postDelayed(updateRunnable, 60 * 1000);
        }
    }

    public boolean isBackground() {
        return !foreground;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    public void onActivityStarted(Activity activity) {

    }

    /**
     * Cancelling the pending check here lets one activity pause and another resume within 500 ms
     * without the app counting as backgrounded.
     */
    public void onActivityResumed(Activity activity) {
        paused = false;
        boolean wasBackground = !foreground;
        foreground = true;

        if (hideRunnable != null) {
            mainHandler.removeCallbacks(hideRunnable);
        }

        // Only a background-to-foreground transition runs onWentForeground and the lock check; a
        // resume while already in the foreground just logs.
        if (wasBackground) {
            onWentForeground();
            // The app lock (privacy settings) meets the user on every return to the app.
            if (SessionManager.getInstance().getPreferences().isFingerprintEnabled() && !(activity instanceof FingerprintActivity)) {
                activity.startActivity(FingerprintActivity.createIntent(activity));
            }
        } else {
            Logger.log("still mForeground");
        }
    }

    public void onActivityStopped(Activity activity) {

    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
        paused = true;

        // Any earlier check is cancelled, so only the latest pause's 500 ms timer is pending.
        if (hideRunnable != null) {
            mainHandler.removeCallbacks(hideRunnable);
        }

        // give the next activity a moment to resume before treating the app as backgrounded
        mainHandler.postDelayed(hideRunnable = this::checkWentBackground, 500);
    }
}
