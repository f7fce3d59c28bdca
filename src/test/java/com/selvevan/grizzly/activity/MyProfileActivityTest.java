/*
 * Signs up a user and opens MyProfileActivity through its companion's intent factory. It waits
 * until the window shows the user's text, then taps the first visible floating action button and
 * expects the recorded start to be EditProfileActivity.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.util.Finger;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The own-profile preview shows the signed-in user's profile, and its pencil button opens the profile hub. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest extends SignedInUsers {

    @Test
    public void showsOwnProfileAndEditOpensTheHub() throws Exception {
        useSession(signUp("preview@example.com"));
        MyProfileActivity screen = Robolectric.buildActivity(MyProfileActivity.class,
                MyProfileActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        View root = screen.getWindow().getDecorView();
        // texts holds whole view texts, so only an exact "preview" text ends the wait.
        settle(() -> texts(root).contains("preview"));
        assertTrue(texts(root).toString(), texts(root).contains("preview"));

        // The floating pencil button.
        Finger.tap(shown(root, FloatingActionButton.class).get(0));
        // The start is recorded by the shadow and not launched; only the target class is compared.
        assertEquals(EditProfileActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
