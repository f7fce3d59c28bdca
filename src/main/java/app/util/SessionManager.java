/*
 * Process-wide holder of one AppPreferences and the Session built on it, created on the first
 * getInstance call. Sign-in status comes from the session's user, and logout clears the session
 * and relaunches the app.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import app.session.Session;

import com.selvevan.grizzly.entity.myprofile.MyProfile;

/**
 * Owns the stored preferences and the signed-in session. Both live in the default
 * SharedPreferences, so they survive a restart of the process.
 */
public class SessionManager {

    private static SessionManager instance;

    private final AppPreferences preferences;
    private final Session session;

    private SessionManager() {
        preferences = new AppPreferences();
        session = new Session(preferences);
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public AppPreferences getPreferences() {
        return preferences;
    }

    public Session getSession() {
        return session;
    }

    public boolean isLoggedIn() {
        return session.getUser() != null;
    }

    /**
     * Ends the session and restarts the app from its launcher screen, which routes a signed-out
     * user to the welcome screen. The push and refresh tokens stay for a later sign-in.
     */
    public void logout(Activity activity) {
        // Runs before the null check, so a null activity still signs the user out, just without
        // the relaunch.
        session.clear();
        if (activity == null) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // CLEAR_TASK with NEW_TASK drops the current back stack, so Back cannot return to
            // signed-in screens. With no launch intent, only the finish below happens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    /**
     * The signed-in user's own profile as last stored: name, visibility and smart photos. Before
     * the first load an empty profile stands in, so the screens reading it on resume never get null.
     */
    public MyProfile getUserPhotosIndexing() {
        MyProfile profile = preferences.loadMyProfile();
        // The fallback is new on each call and is not stored, so changes made to it are lost.
        return profile != null ? profile : new MyProfile();
    }
}
