/*
 * Keeps the signed-in user's own profile in sync from the Firebase realtime database, copies
 * chosen fields into the session preferences and fans results out to weakly held listeners.
 * getInstance builds the singleton, which registers on the EventBus and subscribes; subscribe
 * attaches a value listener to the per-user profile node only when Firebase is connected and a
 * user is logged in. Each snapshot parses and saves the profile, posts a sticky
 * ProfileUpdatedEvent and calls onLoaded on the live listeners. An empty node first logs out
 * through a live listener's activity and clears the list. ConnectedEvent subscribes again,
 * DisconnectedEvent detaches, and destroy unregisters everything.
 */
package app.realtime;

import app.util.Logger;
import app.util.SessionManager;

import app.host.BaseActivity;

import app.parse.MyProfileMapper;

import app.viewmodel.ProfileUpdatedEvent;

import com.selvevan.grizzly.entity.myprofile.MyProfile;

import app.events.ConnectedEvent;
import app.events.DisconnectedEvent;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileManager {

    private static ProfileManager instance = null;

    private ValueEventListener profileListener;
    private DatabaseReference profileRef;

    /**
     * True while the value listener is attached; a disconnect clears it so subscribe, getInstance
     * or the next ConnectedEvent attaches again.
     */
    private boolean started;
    /**
     * True from attaching until the first snapshot arrives.
     */
    private boolean loading;

    private MyProfile profile;

    /**
     * Weak references let listener objects be collected; cleared references stay in the list and
     * every loop skips them.
     */
    private ArrayList<WeakReference<ProfileListener>> listeners;

    private final String profilePath = "usr_profiles_self/user";

    private ProfileManager() {
        this.profileListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Logger.error("onCancelled " + databaseError.toException().toString());
                notifyErrorListeners();
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Cleared on any snapshot, empty or not.
                loading = false;
                if (snapshot.getValue() == null) {
                    // An empty node triggers the logout path, and the snapshot is still parsed and
                    // saved below.
                    dispatchProfileAndClear();
                }
                profile = MyProfileMapper.parseProfile(snapshot.getValue());
                // The parsed profile is saved even when it is null.
                SessionManager.getInstance().getPreferences().saveMyProfile(profile);
                // The four preference copies run only when notification settings are present.
                if (profile != null && profile.getNotificationSettings() != null) {
                    SessionManager.getInstance().getPreferences().setNotificationsEnabled(profile.getNotificationSettings().isText());
                    SessionManager.getInstance().getPreferences().setPhotoUrl(profile.getPhotoUrl());
                    SessionManager.getInstance().getPreferences().setMetricUnits(profile.isMetricUnits());
                    SessionManager.getInstance().getPreferences().setHiddenProfile(profile.isInvisibleMode());
                }
                // Sticky, so subscribers registering later still receive the latest update.
                EventBus.getDefault().postSticky(new ProfileUpdatedEvent());
                notifyLoadedListeners();
            }
        };
        // The listener list is created before subscribe, so an error during construction finds an
        // empty list and reaches no one.
        this.profileRef = null;
        this.started = false;
        this.loading = false;
        this.profile = null;
        this.listeners = new ArrayList<WeakReference<ProfileListener>>();
        EventBus.getDefault().register(this);
        subscribe();
    }

    public static synchronized void destroy() {
        if (instance != null)
        {
            instance.unsubscribe();
        }
        instance = null;
    }

    private void unsubscribe() {
        EventBus.getDefault().unregister(this);
        if (profileRef != null) {
            profileRef.removeEventListener(profileListener);
            profileRef = null;
        }
    }

    /**
     * Not logged in leaves started false, so a later getInstance or ConnectedEvent tries again;
     * not connected notifies the error listeners instead.
     */
    private void subscribe() {
        if (started)
            return;
        loading = false;
        SessionManager sm = SessionManager.getInstance();
        if (FirebaseSessionManager.getInstance().isConnected()) {
            if (sm.isLoggedIn()) {
                started = true;
                loading = true;
                profileRef = FirebaseDatabase.getInstance().getReference().child(profilePath + "-" + String.valueOf(sm.getSession().getUserId()) + "/");
                profileRef.addValueEventListener(profileListener);
            } else {
                started = false;
            }
        } else {
            Logger.log("Error while conection to firebase. Firebase is not connected");
            notifyErrorListeners();
        }
    }

    public static synchronized ProfileManager getInstance() {
        if (instance == null)
            instance = new ProfileManager();
        else if (!instance.isStarted()) {
            instance.subscribe();
        }
        return instance;
    }

    public void reset() {

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConnectedEvent(ConnectedEvent event) {
        Logger.log("onConnectedEvent");
        subscribe();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDisconnectedEvent(DisconnectedEvent event) {
        Logger.log("onDisconnectedEvent");
        // Detaches the listener but keeps profileRef and the cached profile, so getProfile still
        // answers while offline.
        started = false;
        if (profileRef != null)
            profileRef.removeEventListener(profileListener);
    }

    /**
     * Walks front to back, skipping null entries and cleared references.
     */
    private synchronized void notifyErrorListeners() {
        if (listeners != null)
            for (int i = 0; i < listeners.size(); i++)
                if (listeners.get(i) != null)
                    if (listeners.get(i).get() != null) {
                        WeakReference<ProfileListener> ref = listeners.get(i);
                        ref.get().onError();
                    }
    }

    private synchronized void notifyLoadedListeners() {
        Logger.log("onLoaded()");
        if (listeners != null) {
            // Walks from the end, so the most recently added listener hears first.
            for (int i = listeners.size() - 1; i >= 0; --i)
                if (listeners.get(i) != null) {
                    WeakReference<ProfileListener> ref = listeners.get(i);
                    if (ref.get() != null) {
                        ref.get().onLoaded(profile);
                    }
                }
        }
    }

    // The profile node is empty: hand the first still-alive activity to the session, then drop all listeners
    private synchronized void dispatchProfileAndClear() {
        if (listeners != null) {
            // Walks from the end, so the activity of the most recently added listener is used; the
            // loop stops after the first logout, and the list is cleared even when no activity is
            // found.
            for (int i = listeners.size() - 1; i >= 0; i--)
                if (listeners.get(i) != null) {
                    WeakReference<ProfileListener> ref = listeners.get(i);
                    if (ref.get() != null) {
                        BaseActivity activity = (BaseActivity) (ref.get()).owner.get();
                        if (activity != null) {
                            SessionManager.getInstance().logout(activity);
                            break;
                        }
                    }
                }
            listeners.clear();
        }
    }

    /**
     * Removing an equal entry first prevents duplicates; re-adding moves the listener to the end,
     * making it first in the backward loops.
     */
    public synchronized void addListener(ProfileListener listener) {
        if (listener != null) {
            Logger.log(listener.toString());
            removeListener(listener);
            this.listeners.add(new WeakReference<ProfileListener>(listener));
        }
    }

    /**
     * Compares with equals and removes only the first match; cleared references are left in place.
     */
    public synchronized void removeListener(ProfileListener listener) {
        if (listener != null) {
            for (int i = 0; i < listeners.size(); i++)
                if (listeners.get(i) != null)
                    if (listeners.get(i).get() != null) {
                        WeakReference<ProfileListener> item = listeners.get(i);
                        if (item.get().equals(listener)) {
                            Logger.log(listener.toString());
                            listeners.remove(i);
                            break;
                        }
                    }
        }
    }

    /**
     * Read without the lock; returns null until the first snapshot is parsed.
     */
    public MyProfile getProfile() {
        return profile;
    }

    public boolean isStarted() {
        return started;
    }

    public synchronized boolean isLoading() {
        return loading;
    }

    /**
     * Holds its activity weakly so the manager does not keep it alive; dispatchProfileAndClear
     * reads it to log out.
     */
    public static abstract class ProfileListener {
        private WeakReference<BaseActivity> owner;

        public ProfileListener(BaseActivity owner) {
            this.owner = new WeakReference<BaseActivity>(owner);
        }

        public abstract void onLoaded(MyProfile profile);

        public abstract void onError();
    }
}
