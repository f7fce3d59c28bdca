package app.session;

import app.util.AppPreferences;

import java.util.HashMap;
import java.util.Map;

import com.selvevan.grizzly.entity.myprofile.MyProfile;

/**
 * The signed-in user as the app stores it: the access token the network layer sends, the user
 * id, the premium state and the profile settings the screens read.
 */
public class Session {

    private final AppPreferences preferences;

    /**
     * Last distance shown per user id, kept in memory so a chat opened offline can still show one.
     */
    private final Map<Long, String> cachedDistances = new HashMap<>();

    public Session(AppPreferences preferences) {
        this.preferences = preferences;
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
        return preferences.getMemberId();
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

    /**
     * Metric units are stored under the preference that sign-in sets from the locale (off for the
     * US) and that the weight formatter reads.
     */
    public boolean isMetricUnits() {
        return preferences.isMetric();
    }

    public void setMetricUnits(boolean metricUnits) {
        preferences.setMetricUnits(metricUnits);
    }

    public Map<Long, String> getCachedDistances() {
        return cachedDistances;
    }

    public void saveDistance(long userId, String distance) {
        cachedDistances.put(userId, distance);
    }

    public void setMyProfile(MyProfile profile) {
        preferences.saveMyProfile(profile);
    }

    /**
     * Forgets the signed-in user: token and premium state.
     */
    public void clear() {
        preferences.setAuthKey(null);
        preferences.setPremiumActive(false);
    }

    /**
     * Whether a profile was opened in full in this run; once it was, profiles are no longer
     * locked. Kept in memory only, so a new run starts locked again.
     */
    private boolean profileOpened;

    public boolean isProfileOpened() {
        return profileOpened;
    }

    public void setProfileOpened(boolean profileOpened) {
        this.profileOpened = profileOpened;
    }
}
