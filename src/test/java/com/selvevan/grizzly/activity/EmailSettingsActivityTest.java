/*
 * Opens the account section of the edit-profile hub and follows its email row into the form. It
 * then submits twice: first with a wrong password, expecting the invalid-credentials alert, then
 * with the account's password, expecting the screen to finish. The last check signs in with the
 * new email against the server, so the change has to be stored there and not just accepted by the
 * screen.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.util.Finger;
import app.util.SignedIn;

import com.selvevan.grizzly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The email row of the account section leads to a form that changes the email on the server. */
@RunWith(RobolectricTestRunner.class)
public class EmailSettingsActivityTest {

    @Test
    public void newEmailSignsIn() throws Exception {
        SignedIn me = new SignedIn("mail@example.org");
        EditProfileActivity hub = SignedIn.openAccountSection();
        Finger.tap(SignedIn.control(hub.getSupportFragmentManager().findFragmentByTag("ACCOUNT").getView(), hub.getString(R.string.email)));
        // The email row only records a started intent, so the form is built from that intent.
        EmailSettingsActivity activity = Robolectric.buildActivity(EmailSettingsActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();

        View form = activity.getWindow().getDecorView();
        SignedIn.find(form, EditText.class, "Email").setText("new@example.org");
        EditText password = SignedIn.find(form, EditText.class, "Password");
        password.setText("wrong");
        TextView submit = SignedIn.find(form, TextView.class, activity.getString(R.string.submit));
        Finger.tap(submit);
        // The failure shows up as a dialog fragment tagged AlertDialogFragment, whose message view
        // is compared with the invalid-credentials string.
        SignedIn.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment") != null);
        DialogFragment error = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
        assertEquals(activity.getString(R.string.invalid_credentials_message),
                ((TextView) error.getDialog().findViewById(android.R.id.message)).getText().toString());
        // The alert is dismissed so that the second submit starts with no dialog open.
        error.dismiss();

        // The same field object is reused, and "pw1" is the password the final sign-in uses with
        // the new email.
        password.setText("pw1");
        Finger.tap(submit);
        // A finishing activity is what a successful submit leads to here, so the wait ends on
        // that.
        SignedIn.settle(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertTrue(me.signIn("new@example.org", "pw1").has("access_token"));
    }
}
