package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.LocationPickerDialog;

import app.realtime.ProfileManager;
import app.util.Finger;
import app.util.SessionManager;
import app.util.SignedIn;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.EditProfileActivity;
import com.selvevan.grizzly.activity.travel.TravelActivity;
import com.selvevan.grizzly.entity.FilterSettingsEntity;
import com.selvevan.grizzly.entity.request.FilterSEntity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Travel mode and the residence: the profile hub's places picked on a map. */
@RunWith(RobolectricTestRunner.class)
public class ProfileHubMapsTest {

    private SignedIn me;
    private EditProfileActivity hub;
    private ActionBarFragment sections;

    @Before
    public void openHub() throws Exception {
        me = new SignedIn("maps@example.org");
        hub = SignedIn.openHubWithPosition();
        sections = (ActionBarFragment) hub.getSupportFragmentManager().findFragmentById(R.id.container_toolbar);
    }

    @Test
    public void aPremiumUserTravelsFarAway() throws Exception {
        SessionManager.getInstance().getSession().setPremium(true);
        // The line under the name gives the app's version.
        assertNotNull(SignedIn.find(hub.getWindow().getDecorView(), TextView.class, "Version 4.27.1"));
        Finger.tap(sections.getBinding().infoLayout);
        TravelActivity screen = Robolectric.buildActivity(TravelActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        assertTrue(SignedIn.find(screen.getWindow().getDecorView(), TextView.class, "Search").isShown());
        // The map arrives and goes to the device's position.
        SignedIn.settle(() -> screen.getMap() != null && screen.getMap().getCameraPosition().target.latitude != 0);
        assertEquals(40.7128, screen.getMap().getCameraPosition().target.latitude, 1e-6);

        // The user drags the map far to the south-east of here, and saves.
        View map = screen.getBinding().mapView;
        for (int i = 0; i < 5; i++) drag(map, -300, -300);
        SignedIn.settle(Duration.ofMillis(100));
        LatLng there = screen.getMap().getCameraPosition().target;
        assertTrue(String.valueOf(there), there.longitude > -73 && there.latitude < 40);
        FloatingActionButton save = (FloatingActionButton) first(screen.getWindow().getDecorView(), FloatingActionButton.class);
        assertNotNull(save.getDrawable());
        Finger.tap(save);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        FilterSettingsEntity nearby = SessionManager.getInstance().getPreferences().loadDefaultFilters();
        assertEquals(there.latitude, nearby.getLatitude(), 1e-9);
        assertEquals(there.longitude, nearby.getLongitude(), 1e-9);
        // The nearby grid's request, made from these filters and the device's position, asks from there.
        FilterSEntity request = new FilterSEntity(nearby, 40.7128, -74.006);
        assertTrue(request.isCustomLocation());
        assertEquals(there.latitude, request.getLatitude(), 1e-9);
        assertEquals(there.longitude, request.getLongitude(), 1e-9);
    }

    @Test
    public void theResidenceIsWhereTheUserLeavesTheMap() throws Exception {
        Finger.tap(sections.getBinding().mediaLayout);
        SignedIn.settle(() -> hub.getSupportFragmentManager().findFragmentByTag("PERSONAL_INFO") != null);
        EditProfileFragment info = (EditProfileFragment) hub.getSupportFragmentManager().findFragmentByTag("PERSONAL_INFO");
        // The screen takes the device's position before the residence may be picked.
        SignedIn.settle(Duration.ofSeconds(1));
        Finger.tap(info.getBinding().panel14);
        SignedIn.settle(() -> picker() != null);
        View dialog = picker().getDialog().getWindow().getDecorView();
        SignedIn.settle(Duration.ofSeconds(1));

        // The user drags the map; the title (view id "subtitle") names the place under its centre.
        drag(dialog.findViewById(R.id.mapView2), -300, 0);
        TextView title = dialog.findViewById(R.id.subtitle);
        SignedIn.settle(() -> title.length() > 0);
        String label = title.getText().toString();
        assertTrue(label.length() > 0);
        // The search button shows an image and says what it does; Clear sits beside Done.
        ImageView search = dialog.findViewById(R.id.locateButton);
        assertTrue(search.isShown() && search.getDrawable() != null);
        assertEquals("Search", search.getContentDescription());
        assertTrue(SignedIn.find(dialog, Button.class, "Clear").isShown());
        // Done stores the residence.
        Finger.tap(SignedIn.find(dialog, Button.class, "Done"));
        SignedIn.settle(() -> label.equals(residenceLabel()));

        assertEquals(label, residenceLabel());
    }

    private LocationPickerDialog picker() {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof LocationPickerDialog) return (LocationPickerDialog) f;
        }
        return null;
    }

    /** The residence the server holds for this user. */
    private String residenceLabel() {
        try {
            JsonObject profile = me.send("GET", "profiles/" + me.id, null);
            return profile.has("residence_label") && !profile.get("residence_label").isJsonNull()
                    ? profile.get("residence_label").getAsString() : null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void forgetProfile() {
        ProfileManager.destroy();
    }

    private static View first(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void drag(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
