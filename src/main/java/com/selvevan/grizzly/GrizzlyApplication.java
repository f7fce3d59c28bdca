/*
 * Keeps a static reference to the one Application object, set in onCreate, and reaches everything
 * else through it: the app and localized contexts, a tracker made on first use, a location manager
 * made on first start, and an EventBus post for filter changes. Every static method reads
 * instance, so none may run before Application.onCreate.
 */
package com.selvevan.grizzly;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.google.android.gms.analytics.Tracker;
import com.selvevan.grizzly.service.LocationUpdatesManager;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

import event.SettingsChangedEvent;

/**
 * The process-wide application: gives code without a Context of its own the app's Context and
 * the analytics tracker, and starts the background work once a user is signed in.
 */
public class GrizzlyApplication extends Application {

    private static GrizzlyApplication instance;

    private Tracker tracker;

    private LocationUpdatesManager locationUpdatesManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static GrizzlyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * A Context whose resources follow the current default locale, for texts built outside a
     * screen.
     */
    public static Context getLocalizedContext() {
        // Copies the current configuration, so the app's own resources stay unchanged; only the
        // copy's locale is replaced.
        Configuration configuration = new Configuration(instance.getResources().getConfiguration());
        configuration.setLocale(Locale.getDefault());
        // createConfigurationContext builds a new Context on every call; callers that need it
        // often should keep the result.
        return instance.createConfigurationContext(configuration);
    }

    /**
     * The analytics tracker, made on first use.
     */
    public synchronized Tracker getTracker() {
        // The synchronized method makes this check-and-create run once even when several threads
        // call it together.
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }

    /**
     * Starts the background work of a signed-in user. Throws SecurityException when the location
     * permission is missing.
     */
    public static void startServices() {
        startLocationUpdates();
    }

    /**
     * Throws SecurityException when the location permission is missing.
     */
    public static void startLocationUpdates() {
        // The manager is created on the first start and reused afterwards, so repeated calls start
        // updates on the same object.
        if (instance.locationUpdatesManager == null) {
            instance.locationUpdatesManager = new LocationUpdatesManager(instance);
        }
        instance.locationUpdatesManager.startLocationUpdates();
    }

    /**
     * Tells the open grids that the filter location changed, so they load again.
     */
    public static void notifyFiltersChanged() {
        // A plain post, not a sticky one: only subscribers registered at this moment receive it.
        EventBus.getDefault().post(new SettingsChangedEvent());
    }
}
