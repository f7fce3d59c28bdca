/*
 * Checks that SessionManager keeps the session in its preferences, so a new instance after a reset
 * reads back the token, member id and premium flag. It also checks that logout clears the token
 * and premium flag, keeps the push token, and restarts MainActivity in a cleared task while
 * finishing the current activity. newProcess drops the singleton before each test and can be
 * called inside a test to simulate a restart.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    /** A new SessionManager per test, as in a new process, over this test's application. */
    @Before
    public void newProcess() throws Exception {
        // Nulls the static instance, so the next getInstance builds a new SessionManager from what
        // is stored.
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void signInIsStoredAndSurvivesARestart() throws Exception {
        AppPreferences preferences = SessionManager.getInstance().getPreferences();
        // A fresh session has no user before any member id is stored.
        assertNull(SessionManager.getInstance().getSession().getUser());
        preferences.setAuthKey("token-1");
        preferences.setMemberId(42L);
        // Premium is set on the session, and it must be stored, because the session is read again
        // after the restart.
        SessionManager.getInstance().getSession().setPremium(true);

        // Called again inside the test: the stored values must outlive the dropped instance.
        newProcess();
        assertTrue(SessionManager.getInstance().isLoggedIn());
        assertEquals("token-1", SessionManager.getInstance().getSession().getAccessToken());
        // The user read back is the member id stored above.
        assertEquals(Long.valueOf(42L), SessionManager.getInstance().getSession().getUser());
        assertTrue(SessionManager.getInstance().getSession().isPremium());
    }

    @Test
    public void logoutEndsTheSessionKeepsThePushTokenAndRestartsFromTheLauncher() {
        AppPreferences preferences = SessionManager.getInstance().getPreferences();
        preferences.setAuthKey("token-2");
        preferences.setPushToken("push-1");
        SessionManager.getInstance().getSession().setPremium(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        SessionManager.getInstance().logout(activity);

        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertNull(SessionManager.getInstance().getSession().getAccessToken());
        assertFalse(SessionManager.getInstance().getSession().isPremium());
        // Logout clears the session but leaves the push token stored.
        assertEquals("push-1", preferences.getPushToken());
        Intent restart = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.selvevan.grizzly.activity.MainActivity", restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the launcher screen starts in a new task
        // without the signed-in screens behind it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }
}
