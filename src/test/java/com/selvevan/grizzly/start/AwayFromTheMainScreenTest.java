/*
 * Signs a user in through SignedIn and launches the app with StartRun. It then drives the main
 * activity's controller into the background or to destruction before acting on the device or on
 * the server. Results are read back from the server through SignedIn's send, polling where the
 * server needs time. main checks that the launched activity is the main screen and returns the
 * controller StartRun kept for it.
 */
package com.selvevan.grizzly.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import app.util.SignedIn;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the signed-in app does while its main screen is in the background or closed. */
@RunWith(RobolectricTestRunner.class)
public class AwayFromTheMainScreenTest {

    /** With the app in the background, a move of the device reaches the server. */
    @Test
    public void aMoveInTheBackgroundReachesTheServer() throws Exception {
        SignedIn me = new SignedIn("mover@example.org");
        StartRun run = new StartRun();
        // Paused and stopped but not destroyed, so the app stays alive in the background.
        main(run, run.launch()).pause().stop();

        Location there = new Location(LocationManager.GPS_PROVIDER);
        there.setLatitude(48.8566);
        there.setLongitude(2.3522);
        there.setTime(System.currentTimeMillis());
        LocationManager device = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(device).simulateLocation(there);
        // One pass of the main thread delivers the fix; the main screen's own location loop gets no further turn.
        shadowOf(Looper.getMainLooper()).idle();
        // Polls for up to 100 × 50 ms, five seconds of wall time, until the server places the user
        // within a metre of the fix.
        for (int i = 0; i < 100 && distance(me, there) > 1; i++) {
            Thread.sleep(50);
        }
        // The query uses the fix's own coordinates, so a delivered fix gives a distance near zero,
        // within the 1 m delta.
        assertEquals(0, distance(me, there), 1);
    }

    /** A change of the own profile after the main screen closed changes nothing on it and crashes nothing. */
    @Test
    public void aProfileChangeAfterTheMainScreenClosedChangesNothingThere() throws Exception {
        SignedIn me = new SignedIn("closer@example.org");
        me.send("PUT", "profiles/me/name", "{\"name\":\"Closer\"}");
        StartRun run = new StartRun();
        Activity screen = run.launch();
        // The name was set on the server before the launch, so this waits until the main screen
        // shows it.
        SignedIn.settle(() -> SignedIn.find(screen.getWindow().getDecorView(), TextView.class, "Closer") != null);
        TextView ownCard = SignedIn.find(screen.getWindow().getDecorView(), TextView.class, "Closer");
        assertNotNull(StartRun.tree(screen), ownCard);

        // Destroyed this time, unlike in the background test, so the rename below happens with no
        // main screen alive.
        main(run, screen).pause().stop().destroy();
        me.send("PUT", "profiles/me/name", "{\"name\":\"Renamed\"}");
        SignedIn.settle(Duration.ofSeconds(2));

        assertEquals("Closer", ownCard.getText().toString());
    }

    /** How far from {@code there} the server places the user, in meters. */
    private static double distance(SignedIn me, Location there) throws Exception {
        JsonObject answer = me.send("GET", "profiles/" + me.id + "/distance?latitude=" + there.getLatitude()
                + "&longitude=" + there.getLongitude(), null);
        // A reply without a distance counts as infinitely far, so the polling loop keeps waiting
        // instead of failing on the missing field.
        return answer.has("distance") ? answer.get("distance").getAsDouble() : Double.MAX_VALUE;
    }

    private static ActivityController<? extends Activity> main(StartRun run, Activity screen) {
        assertEquals(StartRun.MAIN, screen.getClass().getName());
        // get throws if StartRun holds no controller for this activity.
        return run.launched.stream().filter(c -> c.get() == screen).findFirst().get();
    }
}
