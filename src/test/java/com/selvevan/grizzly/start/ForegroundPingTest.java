/*
 * Launches the signed-in main screen, sends it to the background and advances the main looper's
 * clock by two hours. It then brings the screen back and checks that the server's seen value for
 * the user has changed. The value is read before the return and compared as a string.
 */
package com.selvevan.grizzly.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.util.SignedIn;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app coming back to the foreground tells the server that its user is online. Alone in
 * its class: the process lifecycle (and androidx.startup behind it) is set up once per JVM, for the
 * first test's application only.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundPingTest {

    @Test
    public void comingBackAfterHoursAwaySendsAnOnlineUpdate() throws Exception {
        SignedIn me = new SignedIn("ping@example.org");
        StartRun run = new StartRun();
        Activity screen = run.launch();
        assertEquals(StartRun.MAIN, screen.getClass().getName());
        ActivityController<? extends Activity> main = run.launched.stream().filter(c -> c.get() == screen).findFirst().get();

        // The user leaves the app for two hours.
        main.pause().stop();
        StartRun.settle(Duration.ofSeconds(1));
        // Advances only the looper's clock, so tasks due within two hours run without any real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        String seen = seen(me);
        // Leaves more than a second of wall time between the reading and the resume, so a new seen
        // value stored by the server can differ from the old one.
        Thread.sleep(1100);

        main.start().resume();
        SignedIn.settle(() -> !seen(me).equals(seen));
        assertNotEquals(seen, seen(me));
    }

    private static String seen(SignedIn me) {
        // Wraps the checked exception so that the lambda passed to SignedIn.settle can call this
        // method.
        try {
            return me.send("GET", "profiles/" + me.id, null).get("seen").getAsString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
