/*
 * Wraps the Firebase Remote Config singleton. The first getInstance sets a one-hour minimum fetch
 * interval, installs the bundled XML defaults and starts a fetch whose successful completion
 * activates the fetched values.
 */
package app.realtime;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.selvevan.grizzly.R;

public class RemoteConfigManager {
    private static RemoteConfigManager instance = null;

    private FirebaseRemoteConfig remoteConfig;

    private RemoteConfigManager() {
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build();
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettingsAsync(settings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        fetchConfig();
    }

    private void onFetchComplete(Task task) {
        // Only a successful fetch triggers remoteConfig.activate(). Until then, the bundled XML defaults
        // answer every lookup.
        if (task.isSuccessful())
            remoteConfig.activate();
    }

    public void fetchConfig() {
        // Fetches within the one-hour minimum interval can be served from the cached values
        // instead of the backend.
        remoteConfig.fetch().addOnCompleteListener(task -> onFetchComplete(task));
    }

    public boolean isSendGifEnabled () {
        return remoteConfig.getBoolean("send_gif_enabled");
    }

    /**
     * Drops only the wrapper; the next getInstance sets up the same Firebase Remote Config
     * instance again and starts another fetch.
     */
    public static synchronized void clearInstance() {
        instance = null;
    }

    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null)
            instance = new RemoteConfigManager();
        return instance;
    }
}
