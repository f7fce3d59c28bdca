/*
 * Creates one user, connects the realtime database as that user and registers a ProfileManager
 * listener. The first loaded profile must carry the sign-up name. A PUT of the about text through
 * the backend must then reach both the listener and ProfileManager's current profile. The manager
 * is destroyed after each test so that the singleton does not carry this user into the next one.
 */
package app.realtime;

import static org.junit.Assert.assertEquals;

import app.messaging.RealtimeUsers;

import com.google.gson.JsonObject;
import com.selvevan.grizzly.entity.myprofile.MyProfile;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A profile change the backend stores reaches ProfileManager's listeners through the realtime stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileManagerTest extends RealtimeUsers {

    @After
    public void releaseProfiles() {
        ProfileManager.destroy();
    }

    @Test
    public void serverProfileChangeReachesTheListeners() throws Exception {
        call("POST", "v2/account", null, "{\"email\":\"me@example.org\",\"password\":\"pw\",\"birthday\":\"1990-05-01\","
                + "\"name\":\"me\",\"type\":\"DADDY\",\"device\":\"android\",\"recaptcha_token\":\"t\"}");
        JsonObject membership = call("POST", "access_token", null, "{\"email\":\"me@example.org\",\"password\":\"pw\"}");
        String token = membership.get("access_token").getAsString();
        connectAs(membership);

        List<MyProfile> loaded = new ArrayList<>();
        ProfileManager profiles = ProfileManager.getInstance();
        // The manager holds its listeners weakly, so the test keeps this one reachable to the end.
        ProfileManager.ProfileListener listener = new ProfileManager.ProfileListener(null) {
            @Override
            public void onLoaded(MyProfile profile) {
                loaded.add(profile);
            }

            @Override
            public void onError() {
            }
        };
        profiles.addListener(listener);
        // The listener can receive more than one profile, so the checks read the latest entry.
        settle(() -> !loaded.isEmpty());
        assertEquals("me", loaded.get(loaded.size() - 1).getName());

        call("PUT", "profiles/me/about", token, "{\"about\":\"hello there\",\"device\":\"android\"}");
        // loaded already holds an entry here, so reading its last element cannot go out of range;
        // polling continues until a later load carries the new text.
        settle(() -> "hello there".equals(loaded.get(loaded.size() - 1).getAbout()));
        assertEquals("hello there", profiles.getProfile().getAbout());
        // Removed at the end, which also keeps the listener reachable until then.
        profiles.removeListener(listener);
    }
}
