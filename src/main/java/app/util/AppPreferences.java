/*
 * Reads and writes the app's settings and session values in the default SharedPreferences, with
 * one accessor per value. Most keys come from string resources, and a few are literal strings.
 * Every write goes through edit().apply(), so the in-memory value changes at once and the disk
 * write finishes in the background. Filter settings, the cached profile and the user-name map are
 * stored as Gson JSON strings and parsed again on every read. Defaults differ per key, so an unset
 * value reads as false, null, 0, true, the current time or a sentinel, depending on the getter.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.FilterSettingsEntity;
import com.selvevan.grizzly.entity.GridTabType;
import com.selvevan.grizzly.entity.myprofile.MyProfile;

import event.SettingsChangedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * Besides the context and the preferences handle it caches nothing, so separate instances see the
 * same data; LegacyMigrator creates its own instance through the package-private constructor.
 */
@SuppressWarnings("unused")
public class AppPreferences {
    /**
     * Application context, used only to turn resource ids into key strings; each accessor resolves
     * its key again through getString on every call.
     */
    private final Context context;
    private final SharedPreferences preferences;

    /**
     * Construction needs GrizzlyApplication.getAppContext() to return a context, because the
     * preferences handle is fetched from it here.
     */
    AppPreferences() {
        context = GrizzlyApplication.getAppContext();
        // Uses the shared default preferences file, so these values are also visible to any other
        // code that reads the default preferences.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setNotificationsEnabled(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.preference_notifications_enabled), value).apply();
    }

    /**
     * The server's app settings say whether grids show the grated (blurred) photos.
     */
    public boolean isGratedPhoto() {
        // Uses a literal key, so it does not depend on string resources; an unset value reads as
        // false.
        return preferences.getBoolean("grated_photo", false);
    }

    public void setGratedPhoto(boolean value) {
        preferences.edit().putBoolean("grated_photo", value).apply();
    }

    public void setShouldReview(boolean value) {
        preferences.edit().putBoolean("should_review", value).apply();
    }

    public void setFirebaseLogsInterval(int value) {
        preferences.edit().putInt("firebase_logs_interval", value).apply();
    }

    public void setPhotoUrl(String value) {
        preferences.edit().putString("photo_url", value).apply();
    }

    public void setSoundEnabled(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.preference_sound_enabled), value).apply();
    }

    /**
     * An unset value reads as false, so notifications count as off until setNotificationsEnabled
     * stores true.
     */
    public boolean isNotificationsEnabled() {
        return preferences.getBoolean(context.getString(R.string.preference_notifications_enabled), false);
    }

    public boolean isSoundEnabled() {
        return preferences.getBoolean(context.getString(R.string.preference_sound_enabled), false);
    }

    /**
     * Metric (cm, kg) or imperial units for heights and weights; sign-in sets it from the locale.
     */
    public boolean isMetric() {
        // Stored under the preference_vibration_enabled resource key, which setMetricUnits writes;
        // an unset value reads as false, so WeightUnits.formatWeight shows pounds.
        return preferences.getBoolean(context.getString(R.string.preference_vibration_enabled), false);
    }

    public boolean isVerificationPromptPending() {
        // Unlike the other flags this one defaults to true, so an unset key counts as pending.
        return preferences.getBoolean(context.getString(R.string.preference_location_visible), true);
    }

    public boolean isProfileHidden() {
        // setHiddenProfile writes this key; an unset value reads as visible.
        return preferences.getBoolean(context.getString(R.string.preference_profile_hidden), false);
    }

    public void setDiscoverPresetName(String value) {
        // Kept under the preference_user_id resource key; getDiscoverPresetName and
        // clearDiscoverPresetName use the same key, so renaming that resource moves all three
        // together.
        preferences.edit().putString(context.getString(R.string.preference_user_id), value).apply();
    }

    public boolean isVerified() {
        return preferences.getBoolean(context.getString(R.string.preference_verified), false);
    }

    public void setNearbyPresetName(String value) {
        // Kept under the preference_session_token resource key, which getNearbyPresetName and
        // clearNearbyPresetName also use.
        preferences.edit().putString(context.getString(R.string.preference_session_token), value).apply();
    }

    public void setPremiumActive(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.preference_premium_active), value).apply();
    }

    public boolean isPremiumActive() {
        return preferences.getBoolean(context.getString(R.string.preference_premium_active), false);
    }

    public boolean supportsFilters() {
        // Constant; it reads no preference, so callers always get true.
        return true;
    }

    public void setDarkModeEnabled(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.preference_dark_mode), value).apply();
    }

    public boolean isDarkModeEnabled() {
        return preferences.getBoolean(context.getString(R.string.preference_dark_mode), false);
    }

    public boolean isOnboardingDone() {
        return preferences.getBoolean(context.getString(R.string.preference_onboarding_done), false);
    }

    public void setCameraEnabled(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.preference_camera_enabled), value).apply();
    }

    public boolean isCameraEnabled() {
        return preferences.getBoolean(context.getString(R.string.preference_camera_enabled), false);
    }

    public String getDiscoverPresetName() {
        // Returns null until setDiscoverPresetName has been called or after clearDiscoverPresetName; callers must handle
        // null.
        return preferences.getString(context.getString(R.string.preference_user_id), null);
    }

    /**
     * Returns null until setNearbyPresetName has run, or after clearNearbyPresetName or clearAll.
     */
    public String getNearbyPresetName() {
        return preferences.getString(context.getString(R.string.preference_session_token), null);
    }

    public void clearDiscoverPresetName() {
        // Removes the key rather than storing null, so contains() turns false and the getter falls
        // back to its null default.
        preferences.edit().remove(context.getString(R.string.preference_user_id)).apply();
    }

    public void clearNearbyPresetName() {
        preferences.edit().remove(context.getString(R.string.preference_session_token)).apply();
    }

    public void clearPushToken() {
        preferences.edit().remove(context.getString(R.string.preference_push_token)).apply();
    }

    public void clearRefreshToken() {
        // After removal getRefreshToken returns null again.
        preferences.edit().remove(context.getString(R.string.preference_refresh_token)).apply();
    }

    public void saveDiscoverFilters(FilterSettingsEntity value) {
        // A new Gson serialises the whole entity into one JSON string, which replaces any earlier
        // value.
        preferences.edit().putString(context.getString(R.string.preference_discover_filters), new Gson().toJson(value)).apply();
    }

    public void saveDefaultFilters(FilterSettingsEntity value) {
        preferences.edit().putString(context.getString(R.string.preference_default_filters), new Gson().toJson(value)).apply();
    }

    public void setAuthKey(String value) {
        preferences.edit().putString(context.getString(R.string.preference_auth_key), value).apply();
    }

    public void setAdmin(boolean value) {
        // Writes the preference_push_enabled resource key.
        preferences.edit().putBoolean(context.getString(R.string.preference_push_enabled), value).apply();
    }

    public void setDeviceId(String value) {
        preferences.edit().putString(context.getString(R.string.preference_device_id), value).apply();
    }

    public void setFavoriteFilter(Boolean value) {
        // The Boolean is unboxed for putBoolean, so a null argument throws NullPointerException;
        // the online and unread filter setters behave the same way.
        preferences.edit().putBoolean("conversationFavoriteFilter", value).apply();
    }

    public void setOnlineFilter(Boolean value) {
        preferences.edit().putBoolean("conversationOnlineFilter", value).apply();
    }

    public void clearAll() {
        // Removes every key in the default preferences, including tokens, filters, member id and
        // retry count; after this, getRetryCount is back to Integer.MIN_VALUE, so
        // LegacyMigrator.migrate would enter its migration branch again.
        preferences.edit().clear().apply();
    }

    public void setUnreadFilter(Boolean value) {
        preferences.edit().putBoolean("conversationUnreadFilter", value).apply();
    }

    public FilterSettingsEntity loadDiscoverFilters() {
        // Seeds the default discover filters when no value exists; apply() updates the in-memory
        // map at once, so the read below already sees the seeded JSON.
        if (!preferences.contains(context.getString(R.string.preference_discover_filters)))
            saveDiscoverFilters(FilterSettingsEntity.discover());
        String string = preferences.getString(context.getString(R.string.preference_discover_filters), null);
        // The null branch covers a missing string; otherwise each call parses a new entity, so
        // changes to the returned object persist only after saveDiscoverFilters.
        return (string != null) ? new Gson().fromJson(string, FilterSettingsEntity.class) : FilterSettingsEntity.discover();
    }

    public void setInstallUuid(String value) {
        // Stored under the preference_profile_email resource key and read back by getInstallUuid.
        preferences.edit().putString(context.getString(R.string.preference_profile_email), value).apply();
    }

    public FilterSettingsEntity loadDefaultFilters() {
        // Same seed-then-read steps as loadDiscoverFilters, with FilterSettingsEntity.defaults()
        // as both the seed and the fallback.
        if (!preferences.contains(context.getString(R.string.preference_default_filters)))
            saveDefaultFilters(FilterSettingsEntity.defaults());
        String string = preferences.getString(context.getString(R.string.preference_default_filters), null);
        return (string != null) ? new Gson().fromJson(string, FilterSettingsEntity.class) : FilterSettingsEntity.defaults();
    }

    public void setRegisteredPushToken(String value) {
        // Stored under the preference_profile_name resource key and read back by
        // getRegisteredPushToken.
        preferences.edit().putString(context.getString(R.string.preference_profile_name), value).apply();
    }

    public String getAuthKey() {
        // Returns null when no key has been stored, or after clearAll.
        return preferences.getString(context.getString(R.string.preference_auth_key), null);
    }

    public void setLocationSharing(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.preference_location_sharing), value).apply();
    }

    public String getDeviceId() {
        return preferences.getString(context.getString(R.string.preference_device_id), null);
    }

    public void setLastUnlockTime(long value) {
        // Stored as a long under the preference_last_sync resource key; getLastUnlockTime reads it
        // with 0 as the unset value.
        preferences.edit().putLong(context.getString(R.string.preference_last_sync), value).apply();
    }

    public Boolean getFavoriteFilter() {
        return preferences.getBoolean("conversationFavoriteFilter", false);
    }

    public void setBadgeCount(Integer value) {
        // A null count leaves the stored value unchanged instead of clearing it.
        if (value == null)
            return;
        preferences.edit().putInt(context.getString(R.string.preference_badge_count), value).apply();
    }

    public Boolean getOnlineFilter() {
        return preferences.getBoolean("conversationOnlineFilter", false);
    }

    public void setGridTabs(List<GridTabType> value) {
        if (value == null)
            return;
        // GridTabType.Companion.getStringList turns the list into one string; null leaves the
        // saved tabs as they are.
        preferences.edit().putString(context.getString(R.string.preference_grid_tabs), GridTabType.Companion.getStringList(value)).apply();
    }

    public Boolean getUnreadFilter() {
        return preferences.getBoolean("conversationUnreadFilter", false);
    }

    public void setTutorialShown(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.preference_tutorial_shown), value).apply();
    }

    public String getInstallUuid() {
        return preferences.getString(context.getString(R.string.preference_profile_email), null);
    }

    public void setIntroductoryDiscount(String value) {
        preferences.edit().putString("introductoryDiscount", value).apply();
    }

    public String getRegisteredPushToken() {
        return preferences.getString(context.getString(R.string.preference_profile_name), null);
    }

    public void setMetricUnits(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.preference_vibration_enabled), value).apply();
    }

    public long getLastUnlockTime() {
        return preferences.getLong(context.getString(R.string.preference_last_sync), 0);
    }

    public void saveMyProfile(MyProfile value) {
        // Null is ignored, so this method can replace a cached profile but never remove it; only
        // clearAll removes it.
        if (value == null)
            return;
        preferences.edit().putString(context.getString(R.string.preference_my_profile), new Gson().toJson(value)).apply();
    }

    public List<GridTabType> getGridTabs() {
        // When nothing is stored, the literal default "nearby,global,new,hot,featured" goes to the
        // same getGridTabList parser that handles stored values.
        return GridTabType.Companion.getGridTabList(preferences.getString(context.getString(R.string.preference_grid_tabs), "nearby,global,new,hot,featured"));
    }

    public void setHubRegistrationId(String value) {
        // Stored under the preference_search_query resource key and read back by
        // getHubRegistrationId.
        preferences.edit().putString(context.getString(R.string.preference_search_query), value).apply();
    }

    public MyProfile loadMyProfile() {
        String profile = preferences.getString(context.getString(R.string.preference_my_profile), "");
        // The empty string (the unset default) yields null; otherwise Gson parses the JSON through
        // a TypeToken, giving a new object on each call.
        return profile.isEmpty() ? null : (MyProfile) new Gson().fromJson(profile, new TypeToken<MyProfile>() {}.getType());
    }

    public void setHiddenProfile(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.preference_profile_hidden), value).apply();
    }

    public String getHubRegistrationId() {
        return preferences.getString(context.getString(R.string.preference_search_query), null);
    }

    public void setPushToken(String value) {
        preferences.edit().putString(context.getString(R.string.preference_push_token), value).apply();
    }

    public String getPushToken() {
        return preferences.getString(context.getString(R.string.preference_push_token), null);
    }

    public void setRefreshToken(String value) {
        preferences.edit().putString(context.getString(R.string.preference_refresh_token), value).apply();
    }

    public String getRefreshToken() {
        return preferences.getString(context.getString(R.string.preference_refresh_token), null);
    }

    public void setLastOnlineUpdateTime(long value) {
        // Stored under the preference_last_launch_time resource key; the getter returns 0 when the
        // key is unset.
        preferences.edit().putLong(context.getString(R.string.preference_last_launch_time), value).apply();
    }

    public long getLastOnlineUpdateTime() {
        return preferences.getLong(context.getString(R.string.preference_last_launch_time), 0L);
    }

    public void setVerified(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.preference_verified), value).apply();
        // Posted after the write; because apply() has already updated memory, subscribers that
        // call isVerified see the new value. No other accessor here posts an event.
        EventBus.getDefault().post(new SettingsChangedEvent());
    }

    public String getLastMatchId() {
        return preferences.getString(context.getString(R.string.preference_last_match_id), null);
    }

    public void setTermsAccepted(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.preference_terms_accepted), value).apply();
    }

    public long getLastSeenTime() {
        // An unset key reads as the current time, so a caller that subtracts it from now gets
        // close to zero instead of the time since the epoch.
        return preferences.getLong(context.getString(R.string.preference_last_seen_time), System.currentTimeMillis());
    }

    public void setLastMatchId(String value) {
        preferences.edit().putString(context.getString(R.string.preference_last_match_id), value).apply();
    }

    public HashMap<Long, String> getUserNameCache() {
        String content = preferences.getString(context.getString(R.string.preference_user_names), "");
        // An empty (unset) value gives a new empty map; otherwise Gson parses the JSON object
        // through a HashMap<Long, String> TypeToken, converting its string keys back to Long.
        return content.isEmpty() ? new HashMap<>() : (HashMap<Long, String>) new Gson().fromJson(content, new TypeToken<HashMap<Long, String>>() {}.getType());
    }

    public void setLastSeenTime(long value) {
        preferences.edit().putLong(context.getString(R.string.preference_last_seen_time), value).apply();
    }

    public long getMemberId() {
        // The signed-in member's id; Long.MAX_VALUE until sign-in stores one.
        return preferences.getLong(context.getString(R.string.preference_next_prompt_time), Long.MAX_VALUE);
    }

    /**
     * Read, add, write back, with the whole map parsed and reserialised on each call. Example:
     * stored {5:"A"}, then putUserName(7, "B") stores {5:"A",7:"B"}; calling again with 5 replaces
     * "A".
     */
    public void putUserName(long userId, String name) {
        String key = context.getString(R.string.preference_user_names);
        HashMap<Long, String> cache = getUserNameCache();
        cache.put(userId, name);
        preferences.edit().putString(key, new Gson().toJson(cache)).apply();
    }

    public int getRetryCount() {
        // An unset value reads as Integer.MIN_VALUE, which LegacyMigrator.migrate takes as not yet
        // migrated because it is at most 40.
        return preferences.getInt(context.getString(R.string.preference_retry_count), Integer.MIN_VALUE);
    }

    public void setVerificationPromptPending(boolean value) {
        // Writes the same key that isVerificationPromptPending reads.
        preferences.edit().putBoolean(context.getString(R.string.preference_location_visible), value).apply();
    }

    public boolean isTutorialShown() {
        return preferences.getBoolean(context.getString(R.string.preference_tutorial_shown), false);
    }

    // The photo guidelines prompt is offered once across the photo screens; literal key like the
    // conversation filters.
    public boolean shouldShowImageGuidelines() {
        // Defaults to true, so the guidelines count as due until
        // setShouldShowImageGuidelines(false) is stored.
        return preferences.getBoolean("showImageGuidelines", true);
    }

    public void setShouldShowImageGuidelines(boolean value) {
        preferences.edit().putBoolean("showImageGuidelines", value).apply();
    }

    public void setMemberId(long value) {
        // Stored under the preference_next_prompt_time resource key, which getMemberId reads.
        preferences.edit().putLong(context.getString(R.string.preference_next_prompt_time), value).apply();
        // The id is written before the Crashlytics call, and any exception from that call is
        // swallowed, so a reporting failure neither blocks nor undoes the stored id.
        try {
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(value));
        } catch (Exception ignored) {}
    }

    public void setRatingPrompted(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.preference_rating_prompted), value).apply();
    }

    public void setOnboardingDone(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.preference_onboarding_done), value).apply();
    }

    public boolean isRatingPrompted() {
        return preferences.getBoolean(context.getString(R.string.preference_rating_prompted), false);
    }

    public void setRetryCount(int count) {
        // LegacyMigrator stores its completion value through this setter.
        preferences.edit().putInt(context.getString(R.string.preference_retry_count), count).apply();
    }

    /**
     * The stored location-sharing choice, or null while the app has stored none.
     */
    public Boolean getLocation() {
        String key = context.getString(R.string.preference_location_sharing);
        // contains() separates never-set from false, giving three states; isLocationSharing reads
        // the same key but treats unset as false.
        return preferences.contains(key) ? preferences.getBoolean(key, false) : null;
    }

    public boolean isLocationSharing() {
        return preferences.getBoolean(context.getString(R.string.preference_location_sharing), false);
    }

    public void setAnalyticsOptIn(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.preference_analytics_opt_in), value).apply();
    }

    /**
     * Whether the app asks for the fingerprint on start; set from the privacy settings.
     */
    public boolean isFingerprintEnabled() {
        return preferences.getBoolean(context.getString(R.string.preference_fingerprint_enabled), false);
    }

    public void setFingerprintEnabled(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.preference_fingerprint_enabled), value).apply();
    }
}
