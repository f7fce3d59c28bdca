/*
 * Drives the nearby filter screen through Robolectric and checks what reaches the default filters
 * in AppPreferences, the set the nearby grid reads. Each test signs in a user, builds the
 * activity, acts through taps and synthetic drags, and reads the preferences back, often before
 * Save. The seek-bar helpers turn an age or height into a touch x on the bar: age gives a share of
 * the track, and x maps that share into pixels inside the track's insets. Other screens this one
 * starts (the location picker, the saved filters list, the premium screen) are caught from the
 * shadow's started intents and built by hand. The cleanup after each test resets the profile, the
 * plan and the default filters, so tests do not depend on their order.
 */
package com.selvevan.grizzly.activity.filter.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.api.PremiumApi;
import app.dialog.LookingForSheetFragment;
import app.realtime.FirebaseSessionManager;
import app.realtime.ProfileManager;
import app.ui.binding.RangeFilterBinding;
import app.util.AppPreferences;
import app.util.Finger;
import app.util.SessionManager;
import app.util.SignedIn;

import com.android.billingclient.api.BillingStore;
import com.google.android.gms.maps.model.LatLng;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.SavedFiltersActivity;
import com.selvevan.grizzly.entity.FilterSettingsEntity;
import com.selvevan.grizzly.entity.request.PremiumSEntity;
import com.selvevan.grizzly.enums.LookingForEnum;
import com.selvevan.grizzly.view.RangeSeekBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The nearby filter screen stores its filters where the nearby grid's list reads them; its location picker. */
@RunWith(RobolectricTestRunner.class)
public class NearbyFilterActivityTest {

    /** Each test signs in its own user: the realtime profile, the plan and the filters of the one before go. */
    @After
    public void forgetProfile() {
        // Drops the realtime profile so the next sign-in loads its own.
        ProfileManager.destroy();
        SessionManager.getInstance().getSession().setPremium(false);
        // Writing the defaults back undoes any filter a test saved, since several tests read the
        // same default set.
        SessionManager.getInstance().getPreferences().saveDefaultFilters(FilterSettingsEntity.defaults());
    }

    @Test
    public void onlineOnlyIsSavedForTheNearbyGrid() throws Exception {
        new SignedIn("filter@example.org");
        NearbyFilterActivity activity = Robolectric.buildActivity(NearbyFilterActivity.class,
                NearbyFilterActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The first switch of the screen is "online only".
        Finger.tap(SignedIn.find(activity.getWindow().getDecorView(), CompoundButton.class, ""));
        // The screen is looked up again for the Save button, after the switch tap may have changed
        // it.
        Finger.tap(SignedIn.find(activity.getWindow().getDecorView(), Button.class, "Save"));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AppPreferences preferences = SessionManager.getInstance().getPreferences();
        assertTrue(preferences.loadDefaultFilters().isShowOnlyActive());
        // The discover set stays untouched, so Save writes only the nearby grid's filters.
        assertFalse(preferences.loadDiscoverFilters().isShowOnlyActive());
    }

    /** A looking-for choice picked in its sheet, closed with back, is saved for the nearby grid. */
    @Test
    public void lookingForPickedInItsSheetIsSaved() throws Exception {
        new SignedIn("looking@example.org");
        NearbyFilterActivity activity = Robolectric.buildActivity(NearbyFilterActivity.class,
                NearbyFilterActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The looking-for row is found by the selector_eighth label and opens a bottom sheet; the
        // sheet is added asynchronously, so the test settles until the fragment manager holds it.
        Finger.tap(SignedIn.control(activity.getWindow().getDecorView(), activity.getString(R.string.selector_eighth)));
        SignedIn.settle(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LookingForSheetFragment));
        LookingForSheetFragment sheet = (LookingForSheetFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LookingForSheetFragment).findFirst().get();
        // The choice is a CheckedTextView labelled with the dates string, inside the sheet's own
        // dialog window rather than the activity's.
        Finger.tap(SignedIn.find(sheet.getDialog().getWindow().getDecorView(), CheckedTextView.class, activity.getString(R.string.dates)));
        // Closing with back rather than a confirm button checks that the pick survives dismissal.
        sheet.getDialog().onBackPressed();
        // Save is tapped only once the sheet is detached, so the screen has taken the choice back.
        SignedIn.settle(() -> !sheet.isAdded());
        Finger.tap(SignedIn.find(activity.getWindow().getDecorView(), Button.class, "Save"));

        // Exactly one choice is stored, a list holding only DATES.
        assertEquals(Collections.singletonList(LookingForEnum.DATES), SessionManager.getInstance().getPreferences().loadDefaultFilters().getLookingFor());
    }

    /** The location picker opens on the stored centre and saves where the user moved its map. */
    @Test
    public void theLocationPickerOpensOnTheStoredPlaceAndSavesTheMapsPosition() throws Exception {
        new SignedIn("picker@example.org");
        // The location row is used here with premium on; the cleanup turns it off again.
        SessionManager.getInstance().getSession().setPremium(true);
        FilterSettingsEntity stored = FilterSettingsEntity.defaults();
        stored.setLatitude(48.8566);
        stored.setLongitude(2.3522);
        // The stored centre is saved before the screen is built, so the screen and the picker
        // start from it.
        SessionManager.getInstance().getPreferences().saveDefaultFilters(stored);
        // The device has a position elsewhere, which the picker leaves for the stored centre.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.7128);
        here.setLongitude(-74.006);
        here.setTime(System.currentTimeMillis());
        // A simulated fix far from the stored centre shows which one the picker prefers.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        NearbyFilterActivity filters = Robolectric.buildActivity(NearbyFilterActivity.class,
                NearbyFilterActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // A fixed 300 ms settle lets the screen's asynchronous start-up finish before the row is
        // looked up.
        SignedIn.settle(Duration.ofMillis(300));
        // The location row, beside its label, opens the picker.
        View row = (View) SignedIn.find(filters.getWindow().getDecorView(), TextView.class, filters.getString(R.string.location)).getParent();
        // The label's parent is the tappable row; the tap starts the picker, whose intent the
        // shadow records.
        Finger.tap(row);
        Intent open = shadowOf(filters).getNextStartedActivity();
        // The picker is built from the recorded intent, so it receives whatever the filter screen
        // put into it.
        NearbyFilterLocationPickerActivity picker = Robolectric.buildActivity(NearbyFilterLocationPickerActivity.class, open).setup().get();
        // A latitude of exactly 0 is taken as not yet positioned, so the check waits for the
        // camera to reach its target.
        SignedIn.settle(() -> picker.getMap() != null && picker.getMap().getCameraPosition().target.latitude != 0);
        assertEquals(48.8566, picker.getMap().getCameraPosition().target.latitude, 1e-6);
        assertEquals(2.3522, picker.getMap().getCameraPosition().target.longitude, 1e-6);

        // The user drags the map to the left, which moves its centre east.
        View map = picker.findViewById(R.id.map_view);
        drag(map, -50);
        SignedIn.settle(Duration.ofMillis(100));
        LatLng centre = picker.getMap().getCameraPosition().target;
        // Only the direction is asserted, because the size of the move depends on the map's scale.
        assertTrue(centre.longitude > 2.3522);
        Finger.tap(SignedIn.find(picker.getWindow().getDecorView(), Button.class, picker.getString(R.string.save)));

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        FilterSettingsEntity saved = SessionManager.getInstance().getPreferences().loadDefaultFilters();
        // The tight 1e-9 tolerance checks that Save stores the camera's target as it is, with no
        // rounding.
        assertEquals(centre.latitude, saved.getLatitude(), 1e-9);
        assertEquals(centre.longitude, saved.getLongitude(), 1e-9);
    }

    /**
     * Presses at the view's centre, moves by dx pixels and lifts, with events 50 ms apart; a
     * negative dx drags left.
     */
    private static void drag(View view, float dx) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /** The age bar stores what it shows, also after Clear. */
    @Test
    public void draggedAgeRangeIsSavedForTheNearbyGridAndFollowsClear() throws Exception {
        new SignedIn("age@example.org");
        NearbyFilterActivity activity = Robolectric.buildActivity(NearbyFilterActivity.class,
                NearbyFilterActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        SignedIn.settle(Duration.ofMillis(300));
        // The bar must be shown, enabled and laid out, or the synthetic touches would land on
        // nothing.
        RangeSeekBar<?> age = activity.findViewById(R.id.age_slider);
        assertTrue(age.isShown() && age.isEnabled() && age.getHeight() > 0);
        // The bar runs from 18 to 70 (no upper limit); the user drags both thumbs.
        drag(age, age(18), age(30));
        drag(age, age(70), age(40));
        // These values are read without tapping Save, so the bar writes to the default filters as
        // it is dragged.
        assertEquals(Integer.valueOf(30), SessionManager.getInstance().getPreferences().loadDefaultFilters().getMinAge());
        assertEquals(Integer.valueOf(40), SessionManager.getInstance().getPreferences().loadDefaultFilters().getMaxAge());

        // Clear puts the bar back to 18-70, so the top thumb is dragged from there.
        Finger.tap(SignedIn.find(activity.getWindow().getDecorView(), Button.class, "Clear"));
        // After Clear the top thumb stands at 70 again, so the drag starts there.
        drag(age, age(70), age(50));
        Finger.tap(SignedIn.find(activity.getWindow().getDecorView(), Button.class, "Save"));

        assertTrue(activity.isFinishing());
        FilterSettingsEntity nearby = SessionManager.getInstance().getPreferences().loadDefaultFilters();
        assertEquals(Integer.valueOf(18), nearby.getMinAge());
        // The bottom thumb went back to 18 with Clear, and only the top one moved afterwards.
        assertEquals(Integer.valueOf(50), nearby.getMaxAge());
    }

    /** The height row offers a free user the premium plan; a premium user drags the height bar. */
    @Test
    public void heightIsPremiumAndItsBarIsSavedForTheNearbyGrid() throws Exception {
        new SignedIn("height@example.org");
        // Metric units make the height bar count in centimetres, which the drag below relies on.
        SessionManager.getInstance().getSession().setMetricUnits(true);
        NearbyFilterActivity free = Robolectric.buildActivity(NearbyFilterActivity.class,
                NearbyFilterActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        SignedIn.settle(Duration.ofMillis(300));
        // The free member's height row lies over the word and is named by it.
        ArrayList<View> heightRow = new ArrayList<>();
        // The free row carries the word as a content description, so it is found with
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION rather than by its text.
        free.getWindow().getDecorView().findViewsWithText(heightRow, free.getString(R.string.filter_height), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Finger.tap(heightRow.get(0));
        // For a free user the tap only starts PremiumActivity and does not open a height control.
        assertEquals(PremiumActivity.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());

        SessionManager.getInstance().getSession().setPremium(true);
        // A second screen is built after premium is turned on, because the plan is read when the
        // screen is set up.
        NearbyFilterActivity premium = Robolectric.buildActivity(NearbyFilterActivity.class,
                NearbyFilterActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        SignedIn.settle(Duration.ofMillis(300));
        // The bar runs from 140 to 240 cm; the user drags its bottom thumb to 190.
        drag(((RangeFilterBinding) premium.getBinding()).heightSlider, 0f, (190 - 140 + 0.5f) / 100);
        assertEquals(Integer.valueOf(190), SessionManager.getInstance().getPreferences().loadDefaultFilters().getHeightMin());
        // The top thumb was not dragged, so no maximum height is stored.
        assertNull(SessionManager.getInstance().getPreferences().loadDefaultFilters().getHeightMax());
    }

    @Test
    public void savedFiltersListApplyAndDelete() throws Exception {
        SignedIn me = new SignedIn("presets@example.org");
        // Saved filters are premium: the account buys the plan, the app registers it as its purchase flow does.
        String sku = "com.daddyhunt.mister.premium.sub.1m";
        // The purchase is sent to the server as the app's own flow would send it, with a token
        // from BillingStore, and the session is then marked premium.
        PremiumApi.getInstance().sendPremium(new PremiumSEntity("com.selvevan.grizzly", sku, BillingStore.addPurchase(sku).getPurchaseToken())).execute();
        SessionManager.getInstance().getSession().setPremium(true);
        // Saved filters come from the realtime profile, so the test waits for the connection and
        // then for the profile to load.
        SignedIn.settle(FirebaseSessionManager.getInstance()::isConnected);
        SignedIn.settle(() -> ProfileManager.getInstance().getProfile() != null);
        NearbyFilterActivity activity = Robolectric.buildActivity(NearbyFilterActivity.class,
                NearbyFilterActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();

        // None saved yet: the screen offers no saved filters.
        assertFalse(savedFiltersRow(activity).isShown());

        // The presets are created on the server on the user's behalf; the screen learns of them
        // through the profile and then shows the row.
        me.send("POST", "filters", "{\"name\":\"Weekend\",\"filter\":{\"min_age\":30,\"max_age\":40}}");
        // This preset has only a minimum age, so applying it leaves the maximum empty.
        me.send("POST", "filters", "{\"name\":\"Older\",\"filter\":{\"min_age\":50}}");
        SignedIn.settle(() -> savedFiltersRow(activity).isShown());
        // The bar shows 30-48 before a preset wholly above it is chosen.
        RangeSeekBar<?> age = activity.findViewById(R.id.age_slider);
        drag(age, age(18), age(30));
        // With the bar at 30 to 48, the preset's minimum of 50 lies above both thumbs, so both
        // must move when it is applied.
        drag(age, age(70), age(48));
        SavedFiltersActivity saved = openSavedFilters(activity);
        View rows = saved.getWindow().getDecorView();
        assertTrue(SignedIn.find(rows, TextView.class, "Older").isShown());
        // Deleting "Weekend" (its row's delete button) removes it from the list and the server.
        Finger.tap(((ViewGroup) SignedIn.find(rows, TextView.class, "Weekend").getParent()).getChildAt(0));
        SignedIn.settle(() -> SignedIn.find(rows, TextView.class, "Weekend") == null);
        assertNull(SignedIn.find(rows, TextView.class, "Weekend"));
        // The server's copy is checked through the profile, which holds one filter once the delete
        // has gone through.
        SignedIn.settle(() -> ProfileManager.getInstance().getProfile().getFilters().size() == 1);
        assertEquals("Older", ProfileManager.getInstance().getProfile().getFilters().get(0).getName());

        // Choosing "Older" applies it to the nearby grid's filters.
        Finger.tap(SignedIn.find(rows, TextView.class, "Older"));
        assertTrue(saved.isFinishing());
        // The list's result is handed back to the filter screen by hand, with the intent that
        // started the list and the list's result code and data.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), shadowOf(saved).getResultCode(), shadowOf(saved).getResultIntent());
        FilterSettingsEntity nearby = SessionManager.getInstance().getPreferences().loadDefaultFilters();
        assertEquals(Integer.valueOf(50), nearby.getMinAge());
        assertNull(nearby.getMaxAge());
        // The age bar shows the preset, 50 to its end: dragging its top thumb keeps the preset's bottom.
        SignedIn.settle(Duration.ofMillis(100));
        // Worked: with the bar at 50 and its end, dragging from age(70) to age(65) must change
        // only the maximum; the minimum stays 50.
        drag(age, age(70), age(65));
        assertEquals(Integer.valueOf(50), SessionManager.getInstance().getPreferences().loadDefaultFilters().getMinAge());
        assertEquals(Integer.valueOf(65), SessionManager.getInstance().getPreferences().loadDefaultFilters().getMaxAge());

        // With the last one deleted the list closes, and the screen offers no saved filters again.
        SavedFiltersActivity last = openSavedFilters(activity);
        Finger.tap(((ViewGroup) SignedIn.find(last.getWindow().getDecorView(), TextView.class, "Older").getParent()).getChildAt(0));
        // Deleting the last preset finishes the list by itself, with no other tap.
        SignedIn.settle(last::isFinishing);
        assertTrue(last.isFinishing());
        // Once the profile holds no presets, the filter screen hides its row again.
        SignedIn.settle(() -> !savedFiltersRow(activity).isShown());
        assertFalse(savedFiltersRow(activity).isShown());
    }

    /**
     * Reaches the row by fixed child positions: the root's second child, that child's first child
     * (the form), then the form's second child. A change to the layout's order moves this lookup.
     */
    private static View savedFiltersRow(NearbyFilterActivity activity) {
        ViewGroup form = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.getBinding().getRoot()).getChildAt(1)).getChildAt(0);
        return form.getChildAt(1);
    }

    /** Taps the screen's saved-filters row and opens the list it starts. */
    private static SavedFiltersActivity openSavedFilters(NearbyFilterActivity activity) throws Exception {
        Finger.tap(savedFiltersRow(activity));
        // The intent is only peeked, so the later getNextStartedActivity still returns it for
        // receiveResult.
        Intent next = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(SavedFiltersActivity.class.getName(), next.getComponent().getClassName());
        SavedFiltersActivity saved = Robolectric.buildActivity(SavedFiltersActivity.class, next).setup().get();
        // Gives the list time to fill from the profile before rows are looked up.
        SignedIn.settle(Duration.ofMillis(300));
        return saved;
    }

    /** Where the age bar stands for an age, as a share of its track (mid-step, 18 to 70). */
    public static float age(int years) {
        // Adds half a step so the touch lands mid-step for the year. Worked: age(30) = 12.5 / 52 ≈
        // 0.240; age(70) = 52.5 / 52 ≈ 1.01, just past the track's end.
        return (years - 18 + 0.5f) / (70 - 18);
    }

    /** A finger pressed on a bar at one share of its track and lifted at another, the bar drawn as on screen. */
    public static void drag(RangeSeekBar<?> bar, float from, float to) {
        // The bitmap matches the bar's size; a bar with zero width or height would make
        // createBitmap throw.
        bar.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // Down, move and up are 50 ms apart, with y at the bar's middle, so all three touches stay
        // on the track.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x(bar, from), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x(bar, to), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x(bar, to), y, 0));
    }

    /** Where the bar draws a share of its track: the track starts and ends half a thumb and 4 dp in from the edges. */
    private static float x(RangeSeekBar<?> bar, float share) {
        // The inset is 4 dp plus half the thumb drawable's intrinsic width, so share 0 and share 1
        // fall on the thumb centres at the two ends.
        float inset = 4 * bar.getResources().getDisplayMetrics().density
                + bar.getResources().getDrawable(R.drawable.shape_seekbar, null).getIntrinsicWidth() / 2f;
        // Worked: with an inset of 14 px and a width of 314 px, share 0.5 gives 14 + 0.5 × 286 =
        // 157 px.
        return inset + share * (bar.getWidth() - 2 * inset);
    }
}
