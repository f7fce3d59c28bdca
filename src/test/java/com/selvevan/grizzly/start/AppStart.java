/*
 * Starts the local backend and optionally signs in with the account given in the start.account
 * property. It then launches the app through StartRun and reports the screen it ends on. Sign-in
 * and launch use separate StartRun instances, so the launch carries over only what the sign-in
 * left stored.
 */
package com.selvevan.grizzly.start;

import android.app.Activity;

import backend.LocalBackend;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README, "Start"): mvn -B test -Dtest=AppStart [-Dstart.account=email:password].
 * Starts the local backend, launches the manifest's launcher activity, follows the screens it
 * opens, prints the one that stays with its texts and writes target/start-<Activity>.png.
 * Its name is outside surefire's test patterns, so a plain `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        LocalBackend backend = LocalBackend.forApp();
        System.out.println("start: local backend at " + backend.url());

        String account = System.getProperty("start.account", "");
        if (!account.isEmpty()) {
            // Splits at the first colon, so the password may itself contain colons; a value with
            // no colon makes substring throw and fails the run.
            int colon = account.indexOf(':');
            String email = account.substring(0, colon);
            String next = new StartRun().signIn(email, account.substring(colon + 1));
            System.out.println("start: signed in as " + email + ", the app went on to " + next);
        }

        // The launch itself, as the host does it (again, after a sign-in: the session is stored).
        Activity screen = new StartRun().launch();

        System.out.println(StartRun.tree(screen));
        File png = StartRun.screenshot(screen);
        System.out.println("start: wrote " + png.getPath());
    }
}
