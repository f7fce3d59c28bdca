/*
 * Drives the password-change form end to end against the server. Each test makes a fresh account
 * through SignedIn and opens the form by tapping the password row of the account section in
 * EditProfileActivity. It fills the three fields, found by their labels, submits, and waits until
 * the activity finishes. Success is then judged on the server, by signing in with the new password
 * and expecting an access token.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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

/** The password row of the account section leads to a form that changes the password on the server. */
@RunWith(RobolectricTestRunner.class)
public class PasswordSettingsActivityTest {

    @Test
    public void newPasswordSignsIn() throws Exception {
        // A fresh account per test; the form later accepts "pw1" as its old password, so that is
        // the password this account starts with.
        SignedIn me = new SignedIn("pw@example.org");
        PasswordSettingsActivity activity = openForm();

        ViewGroup form = (ViewGroup) activity.getBinding().getRoot();
        EditText old = SignedIn.find(form, EditText.class, "Old password");
        for (String label : new String[] {"New password", "Verify password"}) {
            EditText field = SignedIn.find(form, EditText.class, label);
            // A password field: the typed letters hidden, on one line.
            assertTrue(label, field.getTransformationMethod() instanceof PasswordTransformationMethod);
            // A multi-line field has this flag bit set, so masking the input type with it must
            // give 0 for a single-line field.
            assertEquals(label, 0, field.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            field.setText("secret2");
        }
        // A wrong old password is tried first, with both new fields already holding "secret2", so
        // that the server's rejection shows up as an error dialog.
        old.setText("wrong");
        // The keyboard's Done on the old password sends the form.
        old.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The error only arrives once the server answers, so the dialog fragment is read only
        // after settle sees it under its tag.
        SignedIn.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment") != null);
        DialogFragment error = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
        assertEquals(activity.getString(R.string.invalid_credentials_message),
                ((TextView) error.getDialog().findViewById(android.R.id.message)).getText().toString());
        // Dismissed so the retry below starts with no error dialog showing.
        error.dismiss();

        old.setText("pw1");
        old.onEditorAction(EditorInfo.IME_ACTION_DONE);
        SignedIn.settle(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // Signing in with the new password proves the server stored it, not just that the screen
        // closed.
        assertTrue(me.signIn("pw@example.org", "secret2").has("access_token"));
    }

    @Test
    public void submitButtonSendsTheForm() throws Exception {
        SignedIn me = new SignedIn("pw-submit@example.org");
        PasswordSettingsActivity activity = openForm();

        ViewGroup form = (ViewGroup) activity.getBinding().getRoot();
        SignedIn.find(form, EditText.class, "New password").setText("secret3");
        SignedIn.find(form, EditText.class, "Verify password").setText("secret3");
        SignedIn.find(form, EditText.class, "Old password").setText("pw1");
        // The submit button, the form's last row, shows while the form is idle.
        Finger.tap(form.getChildAt(form.getChildCount() - 1));
        SignedIn.settle(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertTrue(me.signIn("pw-submit@example.org", "secret3").has("access_token"));
    }

    /** Taps the password row of the account section and opens the form it starts. */
    private static PasswordSettingsActivity openForm() throws Exception {
        EditProfileActivity hub = SignedIn.openAccountSection();
        // The account fragment is found by its "ACCOUNT" tag and the password control by its
        // visible label.
        Finger.tap(SignedIn.control(hub.getSupportFragmentManager().findFragmentByTag("ACCOUNT").getView(), hub.getString(R.string.password)));
        // Under Robolectric the hub's startActivity is only recorded, so the recorded intent is
        // used to build and set up the form activity by hand.
        return Robolectric.buildActivity(PasswordSettingsActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
    }
}
