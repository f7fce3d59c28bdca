/*
 * Checks that what the nearby filter screen saves reaches the grid. Tapping the more-filters chip
 * records a start-for-result. The test builds NearbyFilterActivity from that intent, moves its
 * sliders with drag and age from NearbyFilterActivityTest, taps Save, and hands the result to
 * MainActivity itself with receiveResult. The pause case keeps its controller in the field so
 * @After can pause, stop and destroy the screen.
 */
package com.selvevan.grizzly.activity;

import static com.selvevan.grizzly.activity.filter.nearby.NearbyFilterActivityTest.age;
import static com.selvevan.grizzly.activity.filter.nearby.NearbyFilterActivityTest.drag;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.SearchEncounterList;
import app.filter.FilterType;
import app.util.Finger;
import app.util.SignedIn;

import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.filter.nearby.NearbyFilterActivity;
import com.selvevan.grizzly.enums.MainNavigationEnum;
import com.selvevan.grizzly.view.RangeSeekBar;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** What the nearby filter screen saves, the nearby grid lists at once; a pause leaves it listing. */
@RunWith(RobolectricTestRunner.class)
public class NearbyFilterGridTest extends GridPages {

    /** The main screen of the cases that drive its lifecycle. */
    private ActivityController<MainActivity> main;

    @After
    public void release() {
        // The first case declares a local main that shadows this field, so the field stays null
        // there and nothing is torn down.
        if (main != null) {
            // Lifecycle steps run in their required order: pause, then stop, then destroy.
            main.pause().stop().destroy();
        }
    }

    @Test
    public void savedAgeAndDistanceReloadTheNearbyGrid() throws Exception {
        JsonObject me = signUp("filterer@example.com");
        JsonObject young = signUp("youngone@example.com");
        JsonObject near = signUp("neighbour@example.com");
        JsonObject far = signUp("faraway@example.com");
        // Only this account gets a birthday, which makes it the one the age filter removes.
        call("PUT", "profiles/me/birthday", token(young), "{\"birthday\":\"2004-01-01\"}");
        // The far account is left out of this loop and placed 0.3 degrees north below.
        for (JsonObject u : new JsonObject[]{me, young, near}) {
            call("PUT", "profiles/me/location", token(u), "{\"latitude\":40.7128,\"longitude\":-74.006}");
        }
        // 33 km north.
        call("PUT", "profiles/me/location", token(far), "{\"latitude\":41.0128,\"longitude\":-74.006}");
        standAt(40.7128, -74.006);
        useSession(me);
        MainActivity main = gridTab();
        // The wait includes the far account, so the first load has no distance limit yet.
        settle(() -> lists(page(main), "youngone") && lists(page(main), "faraway"));
        assertTrue(texts(page(main)).toString(), lists(page(main), "youngone") && lists(page(main), "neighbour"));

        // Ages from 30 on: the 22-year-old goes.
        NearbyFilterActivity filters = openFilters(main);
        // age() gives the slider point for an age, the same kind of value drag takes as fractions
        // below. The lower end moves from 18 to 30.
        drag(filters.findViewById(R.id.age_slider), age(18), age(30));
        save(main, filters);
        settle(() -> !lists(page(main), "youngone") && lists(page(main), "neighbour"));
        assertFalse(lists(page(main), "youngone"));
        // The far account is still listed, because the age change left distance open.
        assertTrue(lists(page(main), "neighbour") && lists(page(main), "faraway"));

        // The distance bar, from its far end (no limit) to a quarter of the free reach (about 12 km).
        filters = openFilters(main);
        RangeSeekBar<?> distance = filters.findViewById(R.id.distance_slider);
        // drag needs a laid-out, enabled bar, so those conditions are checked first.
        assertTrue(distance.isShown() && distance.isEnabled() && distance.getHeight() > 0);
        // Moves the thumb from the bar's end (1) to a quarter of its length (0.25).
        drag(distance, 1f, 0.25f);
        save(main, filters);
        settle(() -> !lists(page(main), "faraway") && lists(page(main), "neighbour"));
        assertFalse(lists(page(main), "faraway"));
        assertTrue(lists(page(main), "neighbour"));
    }

    @Test
    public void aScreenThatOnlyPausesTheGridLeavesItListing() throws Exception {
        JsonObject me = signUp("paused@example.com");
        JsonObject neighbour = signUp("pausedneighbour@example.com");
        for (JsonObject u : new JsonObject[]{me, neighbour}) {
            call("PUT", "profiles/me/location", token(u), "{\"latitude\":40.7128,\"longitude\":-74.006}");
        }
        standAt(40.7128, -74.006);
        useSession(me);
        // Assigned to the field so that @After tears the screen down.
        main = openGrid();
        settle(() -> lists(page(main.get()), "pausedneighbour"));

        // A dialog-like screen over the grid pauses it without stopping it, then closes.
        main.pause().resume();
        // Idles for settle's full span so anything the pause and resume posted can run.
        settle(() -> false);

        assertTrue(texts(page(main.get())).toString(), lists(page(main.get()), "pausedneighbour"));
    }

    /**
     * The main screen on the grid tab, kept for its lifecycle; the nearby list an earlier case of
     * this class left is dropped first.
     */
    private static ActivityController<MainActivity> openGrid() throws InterruptedException {
        SearchEncounterList.clearInstance();
        // Uses controllerOn rather than openOn because this class needs the controller for its
        // lifecycle steps.
        return MainActivityTabsTest.controllerOn(MainNavigationEnum.GRID);
    }

    /** Taps the grid's "more filters" chip and opens the filter screen it starts. */
    private static NearbyFilterActivity openFilters(MainActivity main) throws InterruptedException {
        // As in NearbyChipsTest, the chip row is the first shown RecyclerView of the page.
        RecyclerView chips = shown(shownPage(main).getView(), RecyclerView.class).get(0);
        String label = main.getString(FilterType.Companion.getLabelResId(FilterType.MORE_FILTERS));
        View chip = null;
        for (TextView t : shown(chips, TextView.class)) {
            if (label.equals(t.getText().toString())) chip = chips.findContainingItemView(t);
        }
        assertTrue(texts(chips).toString(), chip != null);
        Finger.tap(chip);
        // peek leaves the recorded start in place, so save() can later take it with
        // getNextStartedActivityForResult. Each openFilters must therefore be followed by one
        // save.
        Intent next = shadowOf(main).peekNextStartedActivityForResult().intent;
        NearbyFilterActivity filters = Robolectric.buildActivity(NearbyFilterActivity.class, next).setup().get();
        // Waits a fixed 300 ms so the new screen's posted work runs before its sliders are
        // dragged.
        SignedIn.settle(Duration.ofMillis(300));
        return filters;
    }

    /** Taps Save and hands the screen's answer back to the main screen. */
    private static void save(MainActivity main, NearbyFilterActivity filters) {
        Finger.tap(SignedIn.find(filters.getWindow().getDecorView(), Button.class, "Save"));
        // The screen must be finishing before its result code and intent are read.
        assertTrue(filters.isFinishing());
        // receiveResult matches the intent that was started for result, which
        // getNextStartedActivityForResult removes from the record here.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
    }
}
