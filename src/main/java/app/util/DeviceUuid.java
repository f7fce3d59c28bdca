/*
 * Keeps one install UUID per process in a static field. The first construction reads it from
 * AppPreferences or, when none is stored, generates a random one and saves it; later constructions
 * reuse it.
 */
package app.util;

import java.util.UUID;

public class DeviceUuid {
    private static UUID uuid;

    public DeviceUuid() {
        if (uuid == null) {
            // The null check is repeated inside the lock so that two threads constructing at once
            // do not both generate and store different ids.
            synchronized (DeviceUuid.class) {
                if (uuid == null) {
                    AppPreferences preferences = new AppPreferences();
                    String id = preferences.getInstallUuid();
                    // if not stored yet, create a new uuid and store it
                    if (id != null) {
                        uuid = UUID.fromString(id);
                    } else {
                        uuid = UUID.randomUUID();

                        preferences.setInstallUuid(uuid.toString());
                    }
                }
            }
        }
    }

    public String getDeviceId() {
        return uuid != null ? uuid.toString() : null;
    }
}
