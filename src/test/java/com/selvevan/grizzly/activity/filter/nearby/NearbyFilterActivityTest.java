package com.selvevan.grizzly.activity.filter.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.CompoundButton;

import app.util.AppPreferences;
import app.util.SessionManager;
import app.util.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H1: the nearby filter screen stores its filters where the nearby grid's list reads them. */
@RunWith(RobolectricTestRunner.class)
public class NearbyFilterActivityTest {

    @Test
    public void onlineOnlyIsSavedForTheNearbyGrid() throws Exception {
        new SignedIn("filter@example.org");
        NearbyFilterActivity activity = Robolectric.buildActivity(NearbyFilterActivity.class,
                NearbyFilterActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The first switch of the screen is "online only".
        SignedIn.find(activity.getWindow().getDecorView(), CompoundButton.class, "").performClick();
        SignedIn.find(activity.getWindow().getDecorView(), Button.class, "Save").performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AppPreferences preferences = SessionManager.getInstance().getPreferences();
        assertTrue(preferences.loadDefaultFilters().isShowOnlyActive());
        assertFalse(preferences.loadDiscoverFilters().isShowOnlyActive());
    }
}
