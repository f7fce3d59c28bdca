/*
 * Uses the GridPages helpers to test the nearby page's filter chips. Three accounts are placed at
 * the same coordinates and one is changed to type HUNTER; the device is placed there with standAt
 * and the grid tab is opened. page(main) gives the nearby grid and shownPage the page fragment
 * whose view also holds the chip row. The case checks the row's layout, finds the Daddy chip by
 * its label resource, taps it, and waits for the grid to drop the hunter while keeping the daddy.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterType;
import app.util.Finger;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The nearby page draws its quick filter chips in a row, and the Daddy chip lists only daddies. */
@RunWith(RobolectricTestRunner.class)
public class NearbyChipsTest extends GridPages {

    @Test
    public void nearbyChipsAreDrawnAndTheDaddyChipListsOnlyDaddies() throws Exception {
        JsonObject me = signUp("near@example.com");
        JsonObject daddy = signUp("neardaddy@example.com");
        JsonObject hunter = signUp("nearhunter@example.com");
        // Only the hunter's type is changed. The test relies on the type that sign-up gives
        // passing the Daddy filter.
        call("PUT", "profiles/me/type", token(hunter), "{\"key\":\"HUNTER\"}");
        for (JsonObject u : new JsonObject[]{me, daddy, hunter}) {
            call("PUT", "profiles/me/location", token(u), "{\"latitude\":40.7128,\"longitude\":-74.006}");
        }
        standAt(40.7128, -74.006);
        useSession(me);
        MainActivity main = gridTab();

        // page(main) is looked up on every poll instead of being held.
        settle(() -> lists(page(main), "nearhunter"));
        RecyclerView grid = page(main);
        assertTrue(texts(grid).toString(), lists(grid, "nearhunter") && lists(grid, "neardaddy"));

        // The chips stand in one row above the grid.
        RecyclerView chips = shown(shownPage(main).getView(), RecyclerView.class).get(0);
        assertTrue(chips.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) chips.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL);
        // A positive height smaller than the grid's means the row is drawn as a strip and not
        // stretched over the page.
        assertTrue(chips.getHeight() > 0 && chips.getHeight() < grid.getHeight());
        String daddyLabel = main.getString(FilterType.Companion.getLabelResId(FilterType.DADDY));
        View daddyChip = null;
        for (TextView t : shown(chips, TextView.class)) {
            // findContainingItemView turns the matching label into its chip item, so the tap lands
            // on the item view.
            if (daddyLabel.equals(t.getText().toString())) daddyChip = chips.findContainingItemView(t);
        }
        assertTrue(texts(chips).toString(), daddyChip != null);
        Finger.tap(daddyChip);
        // Waits for both conditions, because the hunter's removal and the daddy's presence arrive
        // with the same reload.
        settle(() -> !lists(page(main), "nearhunter") && lists(page(main), "neardaddy"));
        assertTrue(texts(page(main)).toString(), lists(page(main), "neardaddy"));
        assertFalse(lists(page(main), "nearhunter"));
    }
}
