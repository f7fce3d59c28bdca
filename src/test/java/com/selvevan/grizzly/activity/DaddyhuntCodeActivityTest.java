/*
 * Drives the real sign-up and session path against the local backend, reaches the partner-code
 * switch through the edit-profile hub, taps it, and checks both the profile that ProfileManager
 * holds and a freshly opened screen. The toggle helper rebuilds the whole path from hub to screen
 * on each call. Because of that, the second check reads what was stored rather than the first
 * screen's views. ProfileManager is torn down after each test so its singleton does not carry the
 * signed-in profile into the next one.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;

import app.realtime.FirebaseSessionManager;
import app.realtime.ProfileManager;
import app.support.ActionBarFragment;
import app.util.Finger;
import app.util.SessionManager;
import app.util.SignedIn;
import backend.LocalBackend;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.myprofile.MembershipEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The partner-code switch, reached from the personal-info section's row, stores the choice on the server, and the screen shows it when opened again. */
@RunWith(RobolectricTestRunner.class)
public class DaddyhuntCodeActivityTest {

    @After
    public void stop() {
        ProfileManager.destroy();
    }

    /** The partner-code switch, on the screen its row in the hub's personal-info section opens. */
    private static CompoundButton toggle() throws InterruptedException {
        EditProfileActivity hub = Robolectric.buildActivity(EditProfileActivity.class,
                EditProfileActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The toolbar's media layout is the hub's way into the personal-info section; the wait
        // below ends once a fragment tagged PERSONAL_INFO exists.
        Finger.tap(((ActionBarFragment) hub.getSupportFragmentManager().findFragmentById(R.id.container_toolbar)).getBinding().mediaLayout);
        SignedIn.settle(() -> hub.getSupportFragmentManager().findFragmentByTag("PERSONAL_INFO") != null);
        View info = hub.getSupportFragmentManager().findFragmentByTag("PERSONAL_INFO").requireView();
        Finger.tap(SignedIn.control(info, hub.getString(R.string.personal_info_partner_code)));
        // The row only records a started intent, and Robolectric does not launch it, so the screen
        // is built from that intent by hand.
        DaddyhuntCodeActivity screen = Robolectric.buildActivity(DaddyhuntCodeActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // Takes the first CompoundButton under the window, so this relies on the partner-code
        // switch coming first among such views.
        return Accounts.views(screen.getWindow().getDecorView(), CompoundButton.class).get(0);
    }

    @Test
    public void switchingOnIsStoredAndShownNextTime() throws Exception {
        // The order matters: backend and fresh process state first, then the new account's token
        // and id in preferences, then waits for the realtime connection and a loaded profile,
        // which toggle and the assertions read.
        LocalBackend.forApp();
        Accounts.newProcess();
        MembershipEntity account = Accounts.signUp(Accounts.newEmail(), "secret1");
        SessionManager.getInstance().getPreferences().setAuthKey(account.getAccessToken());
        SessionManager.getInstance().getPreferences().setMemberId(account.getId());
        Accounts.settle(FirebaseSessionManager.getInstance()::isConnected);
        Accounts.settle(() -> ProfileManager.getInstance().getProfile() != null);

        CompoundButton code = toggle();
        assertFalse(code.isChecked());
        Finger.tap(code);
        // Waits until the held profile reports the flag as true, so the assertions below don't
        // race the request the tap set off.
        Accounts.settle(() -> ProfileManager.getInstance().getProfile().getDaddyhuntCode());

        assertTrue(ProfileManager.getInstance().getProfile().getDaddyhuntCode());
        assertTrue(toggle().isChecked());
    }
}
