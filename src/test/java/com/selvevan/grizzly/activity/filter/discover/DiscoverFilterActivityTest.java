/*
 * Checks that saving the discover filter screen writes only the discover filters. A signed-in free
 * user opens the screen, sees the distance as 48 km or 30 miles, turns on the first switch and
 * taps Save; the discover filters then have online-only set while the default filters do not.
 */
package com.selvevan.grizzly.activity.filter.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.util.AppPreferences;
import app.util.Finger;
import app.util.SessionManager;
import app.util.SignedIn;

import com.selvevan.grizzly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The discover filter screen stores its filters where the discover grid's list reads them. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFilterActivityTest {

    @Test
    public void onlineOnlyIsSavedForTheDiscoverGrid() throws Exception {
        // The user is signed in before the screen is built, and the preferences checked at the end
        // are read through SessionManager.
        new SignedIn("discover@example.org");
        DiscoverFilterActivity activity = Robolectric.buildActivity(DiscoverFilterActivity.class,
                DiscoverFilterActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // A free user's discover reach is 48280 m: 48 km, or 30 miles.
        View screen = activity.getWindow().getDecorView();
        // Either unit passes, so the check holds whichever unit the session uses; each unit suffix
        // comes from the string resources.
        assertTrue(SignedIn.find(screen, TextView.class, "48" + activity.getString(R.string.fmtUnitKm)) != null
                || SignedIn.find(screen, TextView.class, "30" + activity.getString(R.string.fmtUnitMiles)) != null);
        // The first switch of the screen is "online only".
        Finger.tap(SignedIn.find(activity.getWindow().getDecorView(), CompoundButton.class, ""));
        Finger.tap(SignedIn.find(activity.getWindow().getDecorView(), Button.class, "Save"));

        // Save both finishes the screen and sets RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AppPreferences preferences = SessionManager.getInstance().getPreferences();
        assertTrue(preferences.loadDiscoverFilters().isShowOnlyActive());
        // The default filters keep online-only off, which shows that the two filter sets are
        // stored apart.
        assertFalse(preferences.loadDefaultFilters().isShowOnlyActive());
    }
}
