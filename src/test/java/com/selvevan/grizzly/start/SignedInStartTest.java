/*
 * Checks where a signed-in launch lands. One StartRun signs an account in through the UI, then a
 * second StartRun launches and follows the hops. The remaining screen must be the main activity,
 * with the host fragment gone and the floating tabs button visible. A fragment tagged
 * GridFragment2 must be added, and the fragment container must hold views.
 */
package com.selvevan.grizzly.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import backend.LocalBackend;

import com.selvevan.grizzly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A start after signing in through the app: the launcher stays, the splash gives way to the tabs.
 * Runs as the start command with an account does, in AppStart's graphics and screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignedInStartTest {

    @Test
    public void aStartAfterSigningInShowsTheTabs() throws Exception {
        LocalBackend.forApp();
        new StartRun().signIn("start@example.org", "secret1");

        // A new StartRun keeps the sign-in run's activities out of launched, so screen() chooses
        // only among this launch's activities.
        Activity screen = new StartRun().launch();

        assertEquals(StartRun.MAIN, screen.getClass().getName());
        assertEquals(View.GONE, screen.findViewById(R.id.host_fragment).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.floating_tabs_button).getVisibility());
        // The grid tab is shown first, in the tabs' container.
        assertNotNull(((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("GridFragment2"));
        assertTrue(((ViewGroup) screen.findViewById(R.id.fragmentContainer)).getChildCount() > 0);
    }
}
