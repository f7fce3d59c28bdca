/*
 * Every test goes through lockOnReturn. A freshly signed-up user opens the main screen, the lock
 * is turned on, and the screen is stopped for a second and resumed. The FingerprintActivity intent
 * started on return is then built into a real screen. The tests vary the keyguard: unsecured shows
 * the not-set-up text with the button off, and secured lets the credential prompt's OK result
 * unlock. A third test checks that back without unlocking sends MainActivity a finish_app request.
 * Setup resets the foreground tracker and grants the fingerprint and biometric permissions before
 * any screen exists.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.util.Finger;
import app.util.SessionManager;

import com.selvevan.grizzly.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app lock: met on coming back to the app; no secure lock, unlock with the device credential, and back quitting the app. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintActivityTest extends SignedInUsers {

    private ActivityController<MainActivity> main;

    @Before
    public void allowFingerprint() throws Exception {
        Accounts.newProcess();
        // The foreground tracking of a new process, over this test's application.
        java.lang.reflect.Field tracker = app.util.ForegroundTracker.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        // The static field takes a null owner; null as the value drops whatever tracker an earlier
        // test left.
        tracker.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT, Manifest.permission.USE_BIOMETRIC);
    }

    /**
     * A signed-in user on the main screen turns the lock on (the privacy settings' switch stores it),
     * leaves the app and comes back: the lock screen the app starts, shown over the main screen.
     */
    private FingerprintActivity lockOnReturn() throws Exception {
        useSession(signUp(Accounts.newEmail()));
        Context app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // The condition never holds, so this waits as long as settle allows and lets the launch's
        // work run out first.
        settle(() -> false);
        // The lock is set only after the first launch, so that launch is not locked and only the
        // return below should meet it.
        SessionManager.getInstance().getPreferences().setFingerprintEnabled(true);
        // The condition pops one recorded intent on each pass, so the empty body drains everything
        // started so far.
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // Screens the start opened on the way are not what this test follows.
        }

        main.pause().stop();
        // Advances the main looper's clock one second while the screen is stopped, so the return
        // comes at a later moment than the leave.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.start().resume();
        Intent lock = null;
        // Pops every intent started on return and keeps the last one aimed at FingerprintActivity;
        // intents with no component are passed over by the null check.
        for (Intent started; (started = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
            if (FingerprintActivity.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName())) lock = started;
        }
        assertNotNull("coming back met no lock", lock);
        // Main is paused so that it sits under the lock screen built next.
        main.pause();
        return Robolectric.buildActivity(FingerprintActivity.class, lock).setup().get();
    }

    private static KeyguardManager keyguard() {
        return (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
    }


    @Test
    public void withoutASecureLockTheScreenSaysSoAndTheButtonIsOff() throws Exception {
        FingerprintActivity lock = lockOnReturn();
        TextView subtitle = lock.getBinding().subtitleText;
        assertEquals(lock.getString(R.string.lock_not_setup), subtitle.getText().toString());
        assertFalse(lock.getBinding().submitButton.isEnabled());
    }

    @Test
    public void theDeviceCredentialUnlocksBackToTheScreenTheUserLeft() throws Exception {
        // Both the keyguard and the device must report secure; without these, lockOnReturn gives
        // the not-set-up screen of the first test.
        shadowOf(keyguard()).setIsKeyguardSecure(true);
        shadowOf(keyguard()).setIsDeviceSecure(true);
        FingerprintActivity lock = lockOnReturn();

        Finger.tap(lock.getBinding().submitButton);
        // The button starts the credential prompt for a result; the test answers it with RESULT_OK
        // instead of showing it.
        Intent prompt = shadowOf(lock).getNextStartedActivityForResult().intent;
        assertNotNull(prompt);
        shadowOf(lock).receiveResult(prompt, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // A last-unlock time above zero shows the unlock was recorded in preferences.
        assertTrue(SessionManager.getInstance().getPreferences().getLastUnlockTime() > 0);
        assertTrue(lock.isFinishing());
        // The main screen comes back as it was: nothing else opens, and no new lock.
        main.resume();
        // Every remaining intent is popped and must have no component, so no explicit screen was
        // started after the unlock.
        for (Intent started; (started = shadowOf(lock).getNextStartedActivity()) != null; ) {
            assertEquals("opened " + started, null, started.getComponent());
        }
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void backWithoutUnlockingQuitsTheApp() throws Exception {
        FingerprintActivity lock = lockOnReturn();
        lock.onBackPressed();
        Intent next = shadowOf(lock).getNextStartedActivity();
        // Back leads to MainActivity with the finish_app extra set to true, and the lock screen
        // itself finishes.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("finish_app", false));
        assertTrue(lock.isFinishing());
    }
}
