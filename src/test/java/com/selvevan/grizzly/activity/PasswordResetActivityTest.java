package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import backend.LocalBackend;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A8: the reset request mails a reset link to the account's address and says so. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetActivityTest {

    @Test
    public void knownEmailGetsAResetMailAndTheSuccessMessage() throws Exception {
        LocalBackend backend = LocalBackend.forApp();
        String email = Accounts.newEmail();
        Accounts.signUp(email, "secret1");
        PasswordResetActivity reset = Robolectric.buildActivity(PasswordResetActivity.class,
                PasswordResetActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();

        Accounts.views(reset.getWindow().getDecorView(), EditText.class).get(0).setText(email);
        Accounts.views(reset.getWindow().getDecorView(), Button.class).get(0).performClick();
        Accounts.settle(reset::isFinishing);

        assertTrue(reset.isFinishing());
        assertEquals(reset.getString(com.selvevan.grizzly.R.string.success_reset_password), ShadowToast.getTextOfLatestToast());
        boolean mailed = false;
        synchronized (backend.store) {
            for (Store.Mail mail : backend.store.outbox) {
                mailed |= mail.to.equals(email) && mail.kind.equals("password_reset");
            }
        }
        assertTrue("no reset mail for " + email, mailed);
    }
}
