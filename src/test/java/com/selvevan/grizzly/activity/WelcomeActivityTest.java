package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.util.LegacyMigrator;
import app.util.SessionManager;
import backend.LocalBackend;

import com.google.gson.JsonObject;

import device.ShadowGoogleSignInClient;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A3: the welcome screen's states, its buttons and the guest activity it logs; A4: saved sessions; A5: Google sign-in. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void signInStateShowsOneButtonAndBackReturnsToTheTwo() throws Exception {
        LocalBackend backend = LocalBackend.forApp();
        int logged = backend.store.log.size();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                WelcomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals(View.VISIBLE, welcome.getBinding().menuButton.getVisibility());
        assertEquals(View.VISIBLE, welcome.getBinding().closeButton.getVisibility());
        assertEquals(View.GONE, welcome.getBinding().backButton.getVisibility());

        welcome.getBinding().menuButton.performClick();
        assertEquals(View.GONE, welcome.getBinding().menuButton.getVisibility());
        assertEquals(View.VISIBLE, welcome.getBinding().avatarImage.getVisibility());
        assertEquals(View.VISIBLE, welcome.getBinding().backButton.getVisibility());

        welcome.onBackPressed();
        assertEquals(View.VISIBLE, welcome.getBinding().menuButton.getVisibility());
        assertEquals(View.GONE, welcome.getBinding().avatarImage.getVisibility());

        // Opening the screen tells the server a guest is about to sign in.
        JsonObject guest = null;
        for (int i = 0; i < 100 && guest == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            synchronized (backend.store) {
                for (int j = logged; j < backend.store.log.size() && guest == null; j++) {
                    if ("guest_activity".equals(backend.store.log.get(j).get("kind").getAsString())) guest = backend.store.log.get(j);
                }
            }
        }
        assertTrue("no guest activity reached the server", guest != null);
        assertEquals("sign_in", guest.get("type").getAsString());
    }

    @Test
    public void signInStateOpensTheLogInForm() {
        LocalBackend.forApp();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                WelcomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        welcome.getBinding().menuButton.performClick();
        welcome.getBinding().closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent form = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), form.getComponent().getClassName());
    }

    @Test
    public void aSavedLegacyLogInSignsInSilentlyAndGoesOnToOnboarding() throws Exception {
        LocalBackend.forApp();
        Accounts.newProcess();
        String email = Accounts.newEmail();
        long id = Accounts.signUp(email, "secret1").getId();
        // What the old app left behind, moved over the way the app's migrator does it.
        RuntimeEnvironment.getApplication().getSharedPreferences("titanium", Context.MODE_PRIVATE).edit()
                .putString("userField", email).putString("pwdField", "secret1").commit();
        new LegacyMigrator(RuntimeEnvironment.getApplication()).migrate();

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                WelcomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        Accounts.settle(welcome::isFinishing);

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Long.valueOf(id), SessionManager.getInstance().getSession().getUser());
        assertNull(SessionManager.getInstance().getPreferences().getRefreshToken());
    }

    @Test
    public void aSavedSessionTheServerNoLongerKnowsIsReported() {
        LocalBackend.forApp();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, WelcomeActivity.createIntentWithSession(
                RuntimeEnvironment.getApplication(), "expired-token", "device-1", "old@example.com")).setup().get();
        Accounts.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog for the dead session", dialog);
        assertEquals(welcome.getString(2132017549), String.valueOf(shadowOf(dialog).getTitle()));
    }

    @Test
    public void continueWithGoogleSignsTheDevicesAccountIn() throws Exception {
        LocalBackend backend = LocalBackend.forApp();
        // The Google account on the device, which Google sign-in answers with.
        AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(
                new Account("google@example.org", ShadowGoogleSignInClient.ACCOUNT_TYPE), null, null);

        WelcomeActivity welcome = continueWithGoogle();
        Accounts.settle(welcome::isFinishing);

        // The server made the account for the Google email, and the app holds its session.
        Long user = SessionManager.getInstance().getSession().getUser();
        assertNotNull(user);
        assertNotNull(backend.store.account(user));
        assertNotNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void continueWithGoogleWithoutAnAccountSignsNothingIn() throws Exception {
        LocalBackend.forApp();
        WelcomeActivity welcome = continueWithGoogle();
        Accounts.settle(() -> false);

        assertNull(SessionManager.getInstance().getSession().getUser());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** The welcome screen's sign-up state, then its Google button. */
    private static WelcomeActivity continueWithGoogle() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                WelcomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        welcome.getBinding().closeButton.performClick();
        assertTrue(welcome.getBinding().backButton.isShown());
        welcome.getBinding().backButton.performClick();
        return welcome;
    }
}
