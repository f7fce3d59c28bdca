// Stands in for the notification hub client (an outside push-registration service not reachable
// here): it keeps this process's registrations, one per tag, and re-registering a tag with the
// same push token keeps its registration id.
package push;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HubClient {
    private static final Map<String, Registration> registrations = new HashMap<>();

    private final String hubPath;

    public HubClient(String hubPath, String connectionString, Context context) {
        this.hubPath = hubPath;
    }

    public Registration register(String pushToken, String tag) {
        synchronized (registrations) {
            String key = hubPath + "|" + tag;
            Registration known = registrations.get(key);
            if (known != null && known.pushToken.equals(pushToken)) return known;
            Registration created = new Registration(UUID.randomUUID().toString(), pushToken);
            registrations.put(key, created);
            return created;
        }
    }

    public static class Registration {
        private final String registrationId;
        private final String pushToken;

        Registration(String registrationId, String pushToken) {
            this.registrationId = registrationId;
            this.pushToken = pushToken;
        }

        public String getRegistrationId() {
            return registrationId;
        }
    }
}
