/*
 * Walks the password reset from end to end against the local backend. It creates an account, opens
 * the reset screen from the log-in form's link, types the address, waits for OK to enable and taps
 * it. It then checks the toast and a password_reset mail in the backend outbox. The mailed link is
 * resolved as a browsable VIEW intent, which must reach VerifyEmailActivity, and building that
 * screen must lead to a new_password mail. mail() scans the outbox while holding the store's lock.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.util.Finger;
import app.util.SignedIn;
import backend.LocalBackend;
import backend.Store;

import com.selvevan.grizzly.auth.verify_email.VerifyEmailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The reset request mails a reset link to the account's address and says so; the opened link mails a new password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetActivityTest {

    @Test
    public void knownEmailGetsAResetMailWhoseLinkMailsANewPassword() throws Exception {
        // The backend reference is kept so its store's outbox can be read later.
        LocalBackend backend = LocalBackend.forApp();
        String email = Accounts.newEmail();
        Accounts.signUp(email, "secret1");
        // The log-in form's forgot-password link opens the reset screen.
        LogInActivity logIn = Robolectric.buildActivity(LogInActivity.class,
                LogInActivity.newIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        Finger.tap(SignedIn.find(logIn.getWindow().getDecorView(), TextView.class, "Forgot password?"));
        PasswordResetActivity reset = Robolectric.buildActivity(PasswordResetActivity.class,
                shadowOf(logIn).getNextStartedActivity()).setup().get();

        EditText field = Accounts.views(reset.getWindow().getDecorView(), EditText.class).get(0);
        // The first EditText is identified as the email field by its hint.
        assertEquals("Email", String.valueOf(field.getHint()));
        Button ok = Accounts.views(reset.getWindow().getDecorView(), Button.class).get(0);
        // OK starts disabled while the field is empty.
        assertFalse(ok.isEnabled());
        // Typed into the one field, which keeps the focus: OK enables as the address is typed.
        field.requestFocus();
        field.setText(email);
        // Runs any work the text change posted before OK's state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("OK stays disabled for " + email, ok.isShown() && ok.isEnabled());
        Finger.tap(ok);
        // Waits for the reset request to complete and the screen to finish.
        Accounts.settle(reset::isFinishing);

        assertTrue(reset.isFinishing());
        assertEquals(reset.getString(com.selvevan.grizzly.R.string.success_reset_password), ShadowToast.getTextOfLatestToast());
        Store.Mail mail = mail(backend, email, "password_reset");
        assertNotNull("no reset mail for " + email, mail);

        // The user, signed out, opens the mailed link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(mail.link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving with flags 0 checks that the app's intent filters send the mailed link to
        // VerifyEmailActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(VerifyEmailActivity.class.getName(), target.activityInfo.name);
        // The screen is only built; the outcome checked is the mail it leads the backend to send.
        Robolectric.buildActivity(VerifyEmailActivity.class, link).setup();
        Accounts.settle(() -> mail(backend, email, "new_password") != null);
        assertNotNull("no new password for " + email, mail(backend, email, "new_password"));
    }

    private static Store.Mail mail(LocalBackend backend, String to, String kind) {
        // The outbox is read while holding the store's monitor, so the scan does not overlap other
        // code that locks the store.
        synchronized (backend.store) {
            for (Store.Mail mail : backend.store.outbox) {
                // Returns the first mail matching both recipient and kind. It returns null when
                // none exists, which keeps the settle above waiting.
                if (mail.to.equals(to) && mail.kind.equals(kind)) return mail;
            }
        }
        return null;
    }
}
