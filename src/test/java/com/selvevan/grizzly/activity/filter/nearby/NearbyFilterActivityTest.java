package com.selvevan.grizzly.activity.filter.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import app.util.AppPreferences;
import app.util.SessionManager;
import app.util.SignedIn;

import com.google.android.gms.maps.model.LatLng;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.FilterSettingsEntity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H1: the nearby filter screen stores its filters where the nearby grid's list reads them; H5: its location picker. */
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

    /** H5: the location picker saves where the user moved its map. */
    @Test
    public void theLocationPickerSavesTheMapsPosition() throws Exception {
        new SignedIn("picker@example.org");
        SessionManager.getInstance().getSession().setPremium(true);
        NearbyFilterActivity filters = Robolectric.buildActivity(NearbyFilterActivity.class,
                NearbyFilterActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The location row (layout slot 6) opens the picker.
        View row = ((ViewGroup) ((ViewGroup) filters.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(6);
        assertTrue(row.isShown());
        row.performClick();
        Intent open = shadowOf(filters).getNextStartedActivity();
        NearbyFilterLocationPickerActivity picker = Robolectric.buildActivity(NearbyFilterLocationPickerActivity.class, open).setup().get();
        SignedIn.settle(() -> picker.getMap() != null);

        // The user drags the map to the left, which moves its centre east.
        View map = picker.findViewById(R.id.map_view);
        drag(map, -50);
        SignedIn.settle(Duration.ofMillis(100));
        LatLng centre = picker.getMap().getCameraPosition().target;
        assertTrue(centre.longitude > 0);
        SignedIn.find(picker.getWindow().getDecorView(), Button.class, "Secondary").performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        FilterSettingsEntity saved = SessionManager.getInstance().getPreferences().loadDefaultFilters();
        assertEquals(centre.latitude, saved.getLatitude(), 1e-9);
        assertEquals(centre.longitude, saved.getLongitude(), 1e-9);
    }

    private static void drag(View view, float dx) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
    }
}
