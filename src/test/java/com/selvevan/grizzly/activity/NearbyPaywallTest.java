/*
 * Creates the user and 210 others with meAnd, places the device with standAt and opens the grid
 * tab. The test scrolls, collecting members, until at least 200 are seen, then keeps scrolling by
 * grid heights until an upgrade button appears. Tapping it must start PremiumActivity.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Finger;
import app.util.SignedIn;

import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A free user scrolls the nearby page on past its first two pages to the premium prompt after 200. */
@RunWith(RobolectricTestRunner.class)
public class NearbyPaywallTest extends GridPages {

    @Test
    public void freeUserPagesPastTwoHundredToThePremiumPrompt() throws Exception {
        // The signed-in user is the first account that meAnd returns.
        JsonObject me = meAnd(210, "farnear@example.com").get(0);
        standAt(40.7128, -74.006);
        useSession(me);
        MainActivity main = gridTab();

        settle(() -> listsMembers(page(main)));
        RecyclerView grid = page(main);
        // The first two pages hold 149; the third comes in as the grid is scrolled on.
        assertTrue(membersWhileScrolling(grid, 200).size() >= 200);
        String upgrade = main.getString(R.string.upgrade);
        // Scrolls one grid height at a time, at most 20 times, and stops as soon as the upgrade
        // button is in the grid.
        for (int i = 0; i < 20 && SignedIn.find(grid, Button.class, upgrade) == null; i++) {
            grid.scrollBy(0, grid.getHeight());
            settle(() -> true);
        }
        Finger.tap(SignedIn.find(grid, Button.class, upgrade));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), opened.getComponent().getClassName());
    }
}
