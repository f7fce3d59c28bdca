/*
 * Checks how the launcher reacts to the version numbers the local backend reports. Each test sets
 * the minimum and latest versions on the shared backend store, builds MainActivity, and then
 * polls. The first test polls for the update sheet fragment; the second polls for the
 * forced-update intent. Both end by tapping the update button and expecting a store VIEW intent
 * for this package. Polling goes through settle(), which advances the main looper and also sleeps
 * in real time, so the backend's answer can arrive while the test waits.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import app.util.Finger;
import app.util.SignedIn;

import backend.LocalBackend;

import com.selvevan.grizzly.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's update check (GET app/update_state): a soft update offers a sheet, a forced one takes over. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * Shared by both helpers below, which read its started-activity queue through Robolectric's
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aNewerVersionOffersTheUpdateSheet() {
        // One backend serves both tests: each sets both versions.
        LocalBackend.forApp().store.minimumVersion = "4.27.1";
        // The latest version is above the minimum, so this test expects the optional sheet rather
        // than the forced screen.
        LocalBackend.forApp().store.latestVersion = "4.28.0";
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app)).setup().get();

        DialogFragment sheet = null;
        // The sheet is added only after the server answers, so this retries up to 100 settle
        // rounds, about 5 seconds of wall time plus looper time, before the assertion fails.
        for (int i = 0; i < 100 && sheet == null; i++) {
            settle();
            sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AppUpdateBottomSheet");
        }
        assertNotNull("no update sheet", sheet);
        // The sheet's buttons say what they do; Update opens the store.
        assertTrue(SignedIn.find(sheet.requireView(), Button.class, app.getString(R.string.cancel)).isShown());
        Finger.tap(SignedIn.find(sheet.requireView(), Button.class, "Update"));
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted("android.intent.action.VIEW").getDataString());
    }

    @Test
    public void anUnsupportedVersionOpensTheForcedUpdateScreen() {
        // Minimum and latest both at 5.0.0 is a minimum the test expects the running app not to
        // meet, so the forced path is taken.
        LocalBackend.forApp().store.minimumVersion = "5.0.0";
        LocalBackend.forApp().store.latestVersion = "5.0.0";
        Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app)).setup();

        Intent forced = nextStarted(ForcedUpdateActivity.class.getName());
        // The forced screen must clear the task, so the user cannot go back to the launcher
        // underneath it.
        assertTrue((forced.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        ForcedUpdateActivity screen = Robolectric.buildActivity(ForcedUpdateActivity.class, forced).setup().get();
        Finger.tap(SignedIn.find(screen.getWindow().getDecorView(), Button.class, app.getString(R.string.update)));
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted("android.intent.action.VIEW").getDataString());
    }

    /** The next started intent for that component class or action, waiting for the server's answer. */
    private Intent nextStarted(String what) {
        // Each round either waits when the queue is empty or consumes one started intent. A
        // non-matching intent is dropped without waiting, and it still uses up one of the 100
        // rounds.
        for (int i = 0; i < 100; i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started == null) {
                settle();
            } else if (what.equals(started.getAction()) || (started.getComponent() != null && what.equals(started.getComponent().getClassName()))) {
                return started;
            }
        }
        throw new AssertionError("nothing started " + what);
    }

    private static void settle() {
        // Advancing the looper only runs posted main-thread work. The real sleep that follows
        // gives the backend's threads wall time to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
