/*
 * Seeds 80 other members at one location, puts the device there, opens the main screen on its grid
 * tab, and switches to Discover. It then drags the grid until every member has been seen and taps
 * one cell. All helpers come from GridPages, and waiting on listsMembers first keeps the scrolling
 * from starting on an empty grid.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selvevan.grizzly.entity.GridTabType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Discover page lists the backend's other users and pages on as it is scrolled. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverGridTest extends GridPages {

    @Test
    public void discoverPageListsTheOthersAndScrollsOnToTheNextPage() throws Exception {
        JsonObject me = meAnd(80, "discoverer@example.com").get(0);
        standAt(40.7128, -74.006);
        useSession(me);
        MainActivity main = gridTab();
        tapTab(main, GridTabType.DISCOVER);

        settle(() -> listsMembers(page(main)));
        // Read again after settling, because page returns null until the Discover page's fragment
        // has resumed.
        RecyclerView grid = page(main);
        // The first page holds fewer: scrolling near its end adds the next, and all 80 are listed.
        assertEquals(80, membersWhileScrolling(grid, 80).size());
        // A tap on a member's cell opens that profile.
        assertEquals(UserProfileActivity.class.getName(), tapCell(main, grid, "member").getComponent().getClassName());
    }
}
