/*
 * Drives the log-in screen against the local backend. Each case first registers an account through
 * Accounts, then opens the screen with open(), fills and submits the form with submit(), and waits
 * with Accounts.settle for the screen to finish or to show a dialog. Outcomes are read from the
 * activity's shadow (result code and result extras), from the SessionManager singleton's session,
 * and from the latest alert dialog.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.util.Finger;
import app.util.SessionManager;
import app.util.SignedIn;
import backend.LocalBackend;

import com.selvevan.grizzly.entity.myprofile.MembershipEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Email and password log-in through the form, against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {

    private LogInActivity open() {
        // The local backend is set up before setup() takes the activity through create, start and
        // resume.
        LocalBackend.forApp();
        return Robolectric.buildActivity(LogInActivity.class,
                LogInActivity.newIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
    }

    /** Fills the fields found by their hints and taps submit. */
    private static void submit(LogInActivity logIn, String email, String password) {
        View form = logIn.getWindow().getDecorView();
        SignedIn.find(form, EditText.class, "Email").setText(email);
        EditText passwordField = SignedIn.find(form, EditText.class, "Password");
        // Checks that the password field masks its text before anything is typed. A form that
        // shows the password in plain text fails here, not at a later step.
        assertTrue(passwordField.getTransformationMethod() instanceof PasswordTransformationMethod);
        passwordField.setText(password);
        // The submit button must be the first Button that Accounts.views finds in the form.
        Finger.tap(Accounts.views(form, Button.class).get(0));
    }

    @Test
    public void rightPasswordReturnsTheAccountFlagsAndStoresTheSession() throws Exception {
        String email = Accounts.newEmail();
        MembershipEntity account = Accounts.signUp(email, "secret1");
        LogInActivity logIn = open();

        submit(logIn, email, "secret1");
        // Waits for the log-in request to come back and the screen to finish.
        Accounts.settle(logIn::isFinishing);

        assertTrue(logIn.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(logIn).getResultCode());
        Intent result = shadowOf(logIn).getResultIntent();
        // Each default is the opposite of the expected value, so a missing extra fails. has_photo
        // defaults to true, so only an explicit false passes; is_unverified defaults to false, so
        // only an explicit true passes.
        assertFalse(result.getBooleanExtra("has_photo", true));
        assertTrue(result.getBooleanExtra("is_unverified", false));
        // The stored session must belong to the account that sign-up returned. The id is boxed as
        // a Long so it is compared by value with getUser().
        assertEquals(Long.valueOf(account.getId()), SessionManager.getInstance().getSession().getUser());
        assertNotNull(SessionManager.getInstance().getSession().getAccessToken());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() throws Exception {
        String email = Accounts.newEmail();
        Accounts.signUp(email, "secret1");
        LogInActivity logIn = open();

        submit(logIn, email, "wrong-one");
        // Waits for any alert dialog, since the rejection arrives asynchronously.
        Accounts.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no error dialog", dialog);
        // The dialog text must equal the app string resource with this numeric id, exactly as
        // written.
        assertEquals(logIn.getString(2132017550), shadowOf(dialog).getMessage().toString());
        // A rejected password leaves the screen open.
        assertFalse(logIn.isFinishing());
    }

    @Test
    public void forgotPasswordOpensTheResetScreen() {
        LogInActivity logIn = open();
        TextView forgot = SignedIn.find(logIn.getWindow().getDecorView(), TextView.class, "Forgot password?");
        Finger.tap(forgot);
        // The shadow records the start without launching the activity; only the target class is
        // checked.
        Intent next = shadowOf(logIn).getNextStartedActivity();
        assertEquals(PasswordResetActivity.class.getName(), next.getComponent().getClassName());
    }
}
