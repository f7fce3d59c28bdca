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

import app.util.SessionManager;

import com.selvevan.grizzly.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A20: the fingerprint lock screen: no secure lock, unlock with the device credential, and back quitting the app. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintActivityTest {

    @Before
    public void allowFingerprint() throws Exception {
        Accounts.newProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT, Manifest.permission.USE_BIOMETRIC);
    }

    private static FingerprintActivity open() {
        return Robolectric.buildActivity(FingerprintActivity.class,
                FingerprintActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    private static KeyguardManager keyguard() {
        return (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
    }

    @Test
    public void withoutASecureLockTheScreenSaysSoAndTheButtonIsOff() {
        FingerprintActivity lock = open();
        TextView subtitle = lock.getBinding().subtitleText;
        assertEquals(lock.getString(R.string.lock_not_setup), subtitle.getText().toString());
        assertFalse(lock.getBinding().submitButton.isEnabled());
    }

    @Test
    public void theDeviceCredentialUnlocksAndTheScreenCloses() {
        shadowOf(keyguard()).setIsKeyguardSecure(true);
        shadowOf(keyguard()).setIsDeviceSecure(true);
        FingerprintActivity lock = open();

        lock.getBinding().submitButton.performClick();
        Intent prompt = shadowOf(lock).getNextStartedActivityForResult().intent;
        assertNotNull(prompt);
        shadowOf(lock).receiveResult(prompt, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(SessionManager.getInstance().getPreferences().getLastSyncTime() > 0);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void backWithoutUnlockingQuitsTheApp() {
        FingerprintActivity lock = open();
        lock.onBackPressed();
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("finish_app", false));
        assertTrue(lock.isFinishing());
    }
}
