package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import app.util.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** G5: the password form changes the account's password on the server and closes. */
@RunWith(RobolectricTestRunner.class)
public class PasswordSettingsActivityTest {

    @Test
    public void newPasswordSignsIn() throws Exception {
        SignedIn me = new SignedIn("pw@example.org");
        PasswordSettingsActivity activity = Robolectric.buildActivity(PasswordSettingsActivity.class,
                PasswordSettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ViewGroup form = (ViewGroup) activity.getBinding().getRoot();
        SignedIn.find(form, EditText.class, "Old password").setText("pw1");
        SignedIn.find(form, EditText.class, "New password").setText("secret2");
        SignedIn.find(form, EditText.class, "Verify password").setText("secret2");
        form.getChildAt(form.getChildCount() - 1).performClick();
        SignedIn.settle(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertTrue(me.signIn("pw@example.org", "secret2").has("access_token"));
    }
}
