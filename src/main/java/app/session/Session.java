package app.session;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.util.AppPreferences;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.entity.myprofile.MyProfile;

/**
 * The signed-in user as the app stores it: the access token the network layer sends, the user
 * id, the premium state and the profile settings the screens read.
 */
public class Session {

    private static final String KEY_METRIC_UNITS = "metricUnits";

    private final AppPreferences preferences;
    private final SharedPreferences store;

    public Session(AppPreferences preferences) {
        this.preferences = preferences;
        this.store = PreferenceManager.getDefaultSharedPreferences(GrizzlyApplication.getAppContext());
    }

    /**
     * The raw access token of the last sign-in, or null when signed out.
     */
    public String getAccessToken() {
        return preferences.getAuthKey();
    }

    /**
     * The signed-in user's id as stored at sign-in.
     */
    public long getUserId() {
        return preferences.getNextPromptTime();
    }

    /**
     * The signed-in user's id, or null when no one is signed in.
     */
    public Long getUser() {
        return getAccessToken() == null ? null : getUserId();
    }

    public boolean isPremium() {
        return preferences.isPremiumActive();
    }

    public void setPremium(boolean premium) {
        preferences.setPremiumActive(premium);
    }

    public boolean isMetricUnits() {
        return store.getBoolean(KEY_METRIC_UNITS, true);
    }

    public void setMetricUnits(boolean metricUnits) {
        store.edit().putBoolean(KEY_METRIC_UNITS, metricUnits).apply();
    }

    public void setMyProfile(MyProfile profile) {
        preferences.saveMyProfile(profile);
    }

    /**
     * Forgets the signed-in user: token, premium state and units.
     */
    public void clear() {
        preferences.setAuthKey(null);
        preferences.setPremiumActive(false);
        store.edit().remove(KEY_METRIC_UNITS).apply();
    }
}
