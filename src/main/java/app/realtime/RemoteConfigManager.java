package app.realtime;

import Q9.n_2;

import com.google.android.gms.tasks.Task;
import com.selvevan.grizzly.R;

public class RemoteConfigManager {
    private static RemoteConfigManager instance = null;

    private com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;

    private RemoteConfigManager() {
        // Sets the minimum fetch interval to 3600 seconds, so fetchConfig calls within an hour may
        // be served from cache.
        n_2 settings = new n_2.b_2()
            .d(3600L)
            .c();
        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.k();
        remoteConfig.u(settings);
        remoteConfig.w(R.xml.remote_config_defaults);
        fetchConfig();
    }

    private void onFetchComplete(Task task) {
        // Only a successful fetch triggers remoteConfig.g(). Until then, the bundled XML defaults
        // answer every lookup.
        if (task.isSuccessful())
            remoteConfig.g();
    }

    public void fetchConfig() {
        remoteConfig.i().addOnCompleteListener(task -> onFetchComplete(task));
    }

    public boolean isSendGifEnabled () {
        return remoteConfig.j("send_gif_enabled");
    }

    /**
     * Drops only the reference. The next getInstance builds a new instance and fetches again.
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
