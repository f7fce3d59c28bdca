package app.realtime;

import app.util.Logger;
import app.util.SessionManager;

import app.host.BaseActivity;

import app.parse.MyProfileMapper;

import app.viewmodel.ProfileUpdatedEvent;

import com.selvevan.grizzly.entity.myprofile.MyProfile;

import events.ConnectedEvent;
import events.DisconnectedEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import ne.m_2;

import org.greenrobot.eventbus.ThreadMode;

import R8.b_2;
import R8.j_2;

/**
 * Singleton streaming the current user's own profile node, copying parts of it into user
 * preferences and notifying weakly held listeners.
 */
public class ProfileManager {

    private static ProfileManager instance = null;

    private j_2 profileListener;
    private com.google.firebase.database.DatabaseReference profileRef;

    private boolean started;
    private boolean loading;

    private MyProfile profile;

    private ArrayList<WeakReference<ProfileListener>> listeners;

    private final String profilePath = "usr_profiles_self/user";

    private ProfileManager() {
        this.profileListener = new j_2() {
            @Override
            public void onCancelled(b_2 databaseError) {
                Logger.error("onCancelled " + databaseError.h().toString());
                notifyErrorListeners();
            }

            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                loading = false;
                if (snapshot.f() == null) {
                    // An empty node passes an activity to handleMissingProfile and drops every
                    // listener. Parsing, the preference writes and the ProfileUpdatedEvent still
                    // run afterwards with a null snapshot value.
                    dispatchProfileAndClear();
                }
                profile = MyProfileMapper.parseProfile(snapshot.f());
                // The preferences receive whatever the mapper returns, even null. The individual
                // fields below are copied only when notification settings are present.
                SessionManager.getInstance().getUserPreferences().setMyProfile(profile);
                if (profile != null && profile.getNotificationSettings() != null) {
                    SessionManager.getInstance().getUserPreferences().setTextNotificationsEnabled(profile.getNotificationSettings().isText());
                    SessionManager.getInstance().getUserPreferences().setPhotoUrl(profile.getPhotoUrl());
                    SessionManager.getInstance().getUserPreferences().setMetricUnits(profile.isMetricUnits());
                    SessionManager.getInstance().getUserPreferences().setInvisibleMode(profile.isInvisibleMode());
                }
                ne.c_2.c().o(new ProfileUpdatedEvent());
                notifyLoadedListeners();
            }
        };
        this.profileRef = null;
        this.started = false;
        this.loading = false;
        this.profile = null;
        this.listeners = new ArrayList<WeakReference<ProfileListener>>();
        ne.c_2.c().q(this);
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
        ne.c_2.c().t(this);
        if (profileRef != null) {
            profileRef.o(profileListener);
            profileRef = null;
        }
    }

    private void subscribe() {
        // started stays true until a DisconnectedEvent, so repeat getInstance calls do not add a
        // second value listener.
        if (started)
            return;
        loading = false;
        SessionManager sm = SessionManager.getInstance();
        if (FirebaseSessionManager.getInstance().isConnected()) {
            if (sm.isLoggedIn()) {
                started = true;
                loading = true;
                profileRef = com.google.firebase.database.FirebaseDatabase.b().e().x(profilePath + "-" + String.valueOf(sm.getUserPreferences().getUserId()) + "/");
                profileRef.d(profileListener);
            } else {
                // Logged-out users get no subscription and no error callback. The next getInstance
                // or ConnectedEvent retries.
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

    @m_2(threadMode = ThreadMode.BACKGROUND)
    public void onConnectedEvent(ConnectedEvent event) {
        Logger.log("onConnectedEvent");
        subscribe();
    }

    @m_2(threadMode = ThreadMode.BACKGROUND)
    public void onDisconnectedEvent(DisconnectedEvent event) {
        Logger.log("onDisconnectedEvent");
        // The reference is kept after removing the listener, so unsubscribe later calls remove on
        // it a second time.
        started = false;
        if (profileRef != null)
            profileRef.o(profileListener);
    }

    private synchronized void notifyErrorListeners() {
        if (listeners != null)
            for (int i = 0; i < listeners.size(); i++)
                if (listeners.get(i) != null)
                    if (listeners.get(i).get() != null) {
                        WeakReference<ProfileListener> ref = (WeakReference<ProfileListener>) listeners.get(i);
                        ref.get().onError();
                    }
    }

    private synchronized void notifyLoadedListeners() {
        Logger.log("onLoaded()");
        if (listeners != null) {
            // The loop walks backwards so the most recently added listener is notified first.
            // Entries whose targets have been collected stay in the list and are only skipped.
            for (int i = listeners.size() - 1; i >= 0; --i)
                if (listeners.get(i) != null) {
                    WeakReference<ProfileListener> ref = (WeakReference<ProfileListener>) listeners.get(i);
                    if (ref.get() != null) {
                        ref.get().onLoaded2(profile);
                    }
                }
        }
    }

    // The profile node is empty: hand the first still-alive activity to the session, then drop all listeners
    private synchronized void dispatchProfileAndClear() {
        if (listeners != null) {
            // Only the first live owner found from the newest end is handed to the session. The
            // break skips the rest, but clear still empties the whole list.
            for (int i = listeners.size() - 1; i >= 0; i--)
                if (listeners.get(i) != null) {
                    WeakReference<ProfileListener> ref = (WeakReference<ProfileListener>) listeners.get(i);
                    if (ref.get() != null) {
                        BaseActivity activity = (BaseActivity) (ref.get()).owner.get();
                        if (activity != null) {
                            SessionManager.getInstance().handleMissingProfile(activity);
                            break;
                        }
                    }
                }
            listeners.clear();
        }
    }

    public synchronized void addListener(ProfileListener listener) {
        if (listener != null) {
            Logger.log(listener.toString());
            // Removing first keeps each listener in the list once. Re-adding moves it to the end,
            // which makes it the first one notified.
            removeListener(listener);
            this.listeners.add(new WeakReference<ProfileListener>(listener));
        }
    }

    public synchronized void removeListener(ProfileListener listener) {
        if (listener != null) {
            for (int i = 0; i < listeners.size(); i++)
                if (listeners.get(i) != null)
                    if (listeners.get(i).get() != null) {
                        WeakReference<ProfileListener> item =  (WeakReference<ProfileListener>) listeners.get(i);
                        // Matching uses equals, so a listener that overrides equals can remove a
                        // different but equal instance.
                        if (item.get().equals(listener)) {
                            Logger.log(listener.toString());
                            listeners.remove(i);
                            break;
                        }
                    }
        }
    }

    public MyProfile getProfile() {
        return profile;
    }

    public boolean isStarted() {
        return started;
    }

    public synchronized boolean isLoading() {
        return loading;
    }

    public static abstract class ProfileListener {
        /**
         * Held weakly so a listener does not keep its activity alive. dispatchProfileAndClear
         * reads this field directly.
         */
        private WeakReference<BaseActivity> owner;

        public ProfileListener(BaseActivity owner) {
            this.owner = new WeakReference<BaseActivity>(owner);
        }

        public abstract void onLoaded2(MyProfile profile);

        public abstract void onError();
    }
}
