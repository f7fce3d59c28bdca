package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import app.realtime.FirebaseSessionManager;
import app.realtime.ProfileManager;
import app.util.Finger;
import app.util.SessionManager;
import backend.LocalBackend;

import com.selvevan.grizzly.entity.myprofile.MembershipEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A22: the partner-code switch stores the choice on the server, and the screen shows it when opened again. */
@RunWith(RobolectricTestRunner.class)
public class DaddyhuntCodeActivityTest {

    @After
    public void stop() {
        ProfileManager.destroy();
    }

    private static CompoundButton toggle() {
        DaddyhuntCodeActivity screen = Robolectric.buildActivity(DaddyhuntCodeActivity.class).setup().get();
        return Accounts.views(screen.getWindow().getDecorView(), CompoundButton.class).get(0);
    }

    @Test
    public void switchingOnIsStoredAndShownNextTime() throws Exception {
        LocalBackend.forApp();
        Accounts.newProcess();
        MembershipEntity account = Accounts.signUp(Accounts.newEmail(), "secret1");
        SessionManager.getInstance().getPreferences().setAuthKey(account.getAccessToken());
        SessionManager.getInstance().getPreferences().setNextPromptTime(account.getId());
        Accounts.settle(FirebaseSessionManager.getInstance()::isConnected);
        Accounts.settle(() -> ProfileManager.getInstance().getProfile() != null);

        CompoundButton code = toggle();
        assertFalse(code.isChecked());
        Finger.tap(code);
        Accounts.settle(() -> ProfileManager.getInstance().getProfile().getDaddyhuntCode());

        assertTrue(ProfileManager.getInstance().getProfile().getDaddyhuntCode());
        assertTrue(toggle().isChecked());
    }
}
