/*
 * Only asks the SessionManager and ForegroundTracker singletons for their instances; the returned
 * objects are not kept, and the class cannot be instantiated.
 */
package app.di;

import android.app.Activity;

import app.util.ForegroundTracker;
import app.util.SessionManager;

/**
 * Sets up, before a screen's base class runs, the app-wide parts that screen relies on: the
 * stored session and the foreground tracking.
 */
public class DependencyInjector {

    private DependencyInjector() {}

    public static void inject(Activity activity) {
        SessionManager.getInstance();
        ForegroundTracker.getInstance();
    }
}
