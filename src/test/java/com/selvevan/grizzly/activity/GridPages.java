/*
 * Shared helpers for grid tests, built on the sign-up, session and view-reading tools of
 * SignedInUsers. A test seeds users with meAnd, places the device with standAt, opens the main
 * screen with gridTab, and switches pages with tapTab, which also steps the pager's slide. It then
 * reads the resumed page's grid through page and scrolls or taps it. Every page lookup goes
 * through the resumed child of the GridFragment2 fragment, so page returns null until some page
 * has resumed.
 */
package com.selvevan.grizzly.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Finger;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.GridTabType;
import com.selvevan.grizzly.enums.MainNavigationEnum;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.RuntimeEnvironment;

/** The main screen's grid pages as a user sees them: the tabs, the shown page's grid, a finger dragging it. */
abstract class GridPages extends SignedInUsers {

    /** Signs me up with this many others near me (member0 the first, the last one the last signed in). */
    List<JsonObject> meAnd(int others, String email) throws Exception {
        List<JsonObject> all = new ArrayList<>();
        // The caller's account goes in first, so get(0) is always that account and the others
        // follow.
        all.add(signUp(email));
        for (int i = 0; i < others; i++) all.add(signUp("member" + i + "@example.com"));
        for (JsonObject u : all) {
            // Every account, the caller's included, gets the same coordinates on the server, each
            // under its own token.
            call("PUT", "profiles/me/location", token(u), "{\"latitude\":40.7128,\"longitude\":-74.006}");
        }
        return all;
    }

    /** The main screen on the grid tab, past the splash step (which stores the server's grid pages). */
    static MainActivity gridTab() throws InterruptedException {
        return MainActivityTabsTest.openOn(MainNavigationEnum.GRID);
    }

    /** The grid page shown (the one the pager resumed). */
    static Fragment shownPage(MainActivity main) {
        // With no fragment under this tag, the next line throws.
        Fragment tabs = main.getSupportFragmentManager().findFragmentByTag("GridFragment2");
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            // Several pages can be attached at once; only a resumed one counts as shown, and the
            // first resumed one found wins.
            if (f.isResumed()) return f;
        }
        return null;
    }

    /** The shown page's grid: its last list (the quick filter chips stand above it). */
    static RecyclerView page(MainActivity main) {
        Fragment f = shownPage(main);
        List<RecyclerView> lists = f == null ? new ArrayList<>() : shown(f.getView(), RecyclerView.class);
        // Taking the last list relies on the grid coming after the filter chips in view order;
        // null when the page has no list yet.
        return lists.isEmpty() ? null : lists.get(lists.size() - 1);
    }

    /** The device stands where the location permission, granted before, lets the grids read it. */
    static void standAt(double latitude, double longitude) {
        Context context = RuntimeEnvironment.getApplication();
        // The permission is granted before the fix is simulated, so the grids are allowed to read
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // The fix is stamped with the current time, so it is no older than the test.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** Taps the grid page's tab by its title. */
    static void tapTab(MainActivity main, GridTabType type) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Waits until there is more than one tab before looking for the title among them.
        settle(() -> tabs.getTabCount() > 1);
        String title = main.getString(type.getStringRes());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.TabView tab = tabs.getTabAt(i).view;
            // contentEquals compares the title with the tab's CharSequence text without turning it
            // into a String.
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                Finger.tap(tab);
                // A settle whose condition already holds just runs what the tap posted before the
                // slide starts.
                settle(() -> true);
                slide(main);
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The pager slides to the tapped page over the frames the window draws meanwhile. */
    static void slide(MainActivity main) {
        View window = main.getWindow().getDecorView();
        // Three steps of 300 ms, each drawing the whole window into an offscreen bitmap, let the
        // slide's animation frames run, and a final idle runs whatever remains.
        for (int frame = 0; frame < 3; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the grid up, half a screen at a time, until it listed this many members; returns those it listed. */
    static Set<String> membersWhileScrolling(RecyclerView grid, int members) throws InterruptedException {
        Set<String> seen = new HashSet<>();
        // Stops as soon as enough members are seen or after 200 drags; in the second case it
        // returns fewer, and the caller's count assertion shows the shortfall.
        for (int i = 0; i < 200 && seen.size() < members; i++) {
            // The set counts a member seen on several passes only once, so 80 means 80 distinct
            // names.
            for (String t : texts(grid)) if (t.startsWith("member")) seen.add(t);
            // Half the grid's height per drag makes each pass overlap the last, so no row is
            // skipped; the settle and 20 ms sleep let a next page load before the next read.
            grid.scrollBy(0, grid.getHeight() / 2);
            settle(() -> true);
            Thread.sleep(20);
        }
        return seen;
    }

    /** Taps the grid's first cell whose text starts with this word; returns the screen it started. */
    static Intent tapCell(MainActivity main, RecyclerView grid, String word) {
        for (TextView t : shown(grid, TextView.class)) {
            if (t.getText().toString().startsWith(word)) {
                // Taps the whole item view that holds the text, so the cell's own click handler
                // runs.
                Finger.tap(grid.findContainingItemView(t));
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("no " + word + " in " + texts(grid));
    }

    static boolean listsMembers(RecyclerView grid) {
        // Null-safe, so it can be polled by settle before the page exists.
        return grid != null && texts(grid).stream().anyMatch(t -> t.startsWith("member"));
    }

    static boolean lists(RecyclerView grid, String name) {
        // Matches the whole name exactly, unlike listsMembers' prefix check, and is null-safe the
        // same way.
        return grid != null && texts(grid).contains(name);
    }
}
