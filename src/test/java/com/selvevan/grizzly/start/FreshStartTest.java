/*
 * Checks a launch with no stored session: after resetting the local backend, StartRun follows the
 * launcher's hops, and the screen left standing must be the welcome activity, while the launcher,
 * the first activity opened, is already finishing.
 */
package com.selvevan.grizzly.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A start with no session: the launcher hands over to the welcome screen and closes. */
@RunWith(RobolectricTestRunner.class)
public class FreshStartTest {

    @Test
    public void aFreshStartReachesTheWelcomeScreen() {
        LocalBackend.forApp();
        StartRun run = new StartRun();

        Activity screen = run.launch();

        assertEquals(StartRun.WELCOME, screen.getClass().getName());
        Activity launcher = run.launched.get(0).get();
        assertEquals(StartRun.MAIN, launcher.getClass().getName());
        assertTrue(launcher.isFinishing());
    }
}
