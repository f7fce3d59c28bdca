/*
 * Holds the header card's state in observable fields, so a bound layout redraws whenever one of
 * them is set. The profile, the loading flag and the signed-in and premium flags change together
 * through setProfile. The new and top badges are set one by one by whoever builds the grid, and a
 * click goes to the listener.
 */
package account;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.myprofile.MyProfile;

import app.item.GridItem;
import app.util.SessionManager;

/**
 * The member's own card at the head of the nearby and discover grids: their photo and name once
 * the profile has loaded, with the new and top badges of the current list. A tap goes to the
 * screen.
 */
public class ProfileHeaderViewModel extends BaseObservable implements GridItem {

    public interface Listener {
        void onProfileClicked();
    }

    private final ObservableField<MyProfile> profile = new ObservableField<>();
    private final ObservableBoolean loading = new ObservableBoolean(true);
    private final ObservableBoolean signedIn = new ObservableBoolean(false);
    private final ObservableBoolean own = new ObservableBoolean(true);
    private final ObservableBoolean premium = new ObservableBoolean(false);
    private final ObservableBoolean newUser = new ObservableBoolean(false);
    private final ObservableBoolean topUser = new ObservableBoolean(false);
    private final Listener listener;

    public ProfileHeaderViewModel(MyProfile profile, Listener listener) {
        this.listener = listener;
        // The constructor goes through setProfile, so a card built with a null profile starts out
        // loading.
        setProfile(profile);
    }

    /** A null profile means it is still loading. */
    public void setProfile(MyProfile myProfile) {
        profile.set(myProfile);
        loading.set(myProfile == null);
        // Signed-in and premium are read from the session on every call, so setting the same
        // profile again refreshes them.
        SessionManager session = SessionManager.getInstance();
        signedIn.set(session.isLoggedIn());
        premium.set(session.getPreferences().isPremiumActive());
    }

    public ObservableField<MyProfile> getProfile() {
        return profile;
    }

    public ObservableBoolean isLoading() {
        return loading;
    }

    public ObservableBoolean isSignedIn() {
        return signedIn;
    }

    public ObservableBoolean isOwn() {
        return own;
    }

    public ObservableBoolean isPremium() {
        return premium;
    }

    public ObservableBoolean getNewUser() {
        return newUser;
    }

    public void setNewUser(boolean isNewUser) {
        newUser.set(isNewUser);
    }

    public ObservableBoolean getTopUser() {
        return topUser;
    }

    public void setTopUser(boolean isTopUser) {
        topUser.set(isTopUser);
    }

    /**
     * The card does no navigation itself; the listener decides where a tap leads.
     */
    public void onClick() {
        listener.onProfileClicked();
    }
}
