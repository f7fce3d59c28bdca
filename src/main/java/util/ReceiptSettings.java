/*
 * Reads one boolean key from the shared FirebaseRemoteConfig each time isDisabled() is called. All
 * callers go through one lazily built instance.
 */
package util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Whether read receipts are switched off; the flag comes from remote config, so it can be turned
 * off for everyone without an update. Until a fetch activates, the bundled defaults answer.
 */
public class ReceiptSettings {
    private static ReceiptSettings instance = null;

    private final FirebaseRemoteConfig remoteConfig;

    private ReceiptSettings() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    public boolean isDisabled() {
        // A key absent from both the fetched values and the defaults reads as false, which leaves
        // receipts on.
        return remoteConfig.getBoolean("read_receipts_disabled");
    }

    /**
     * synchronized keeps two first callers from each building an instance.
     */
    public static synchronized ReceiptSettings getInstance() {
        if (instance == null)
            instance = new ReceiptSettings();
        return instance;
    }
}
