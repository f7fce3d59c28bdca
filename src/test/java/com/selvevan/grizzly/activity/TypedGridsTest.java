/*
 * Exercises MainActivity's typed grid tabs against the local backend, with GridPages helpers that
 * seed users, place the device, open the grid tab and read the shown page's RecyclerView. The
 * first test seeds 80 others, favourites one and gives another a featured public photo. It then
 * checks that the Global page grows past its first page and that the New, Hot and Featured tabs
 * list the expected members. The second test scrolls the Global page until the upgrade banner
 * shows and taps it. All server-side setup happens before useSession and before the activity is
 * built.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.GridTabType;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Global, New, Hot and Featured pages list the backend's other users; Global pages on as it is scrolled. */
@RunWith(RobolectricTestRunner.class)
public class TypedGridsTest extends GridPages {

    @Test
    public void typedGridPagesListTheOthersAndScrollOnToTheNextPage() throws Exception {
        // Index 0 is the signed-in account, so all.get(1) is member0 and all.get(2) is member1,
        // the names the comment below uses.
        List<JsonObject> all = meAnd(80, "typed@example.com");
        JsonObject me = all.get(0);
        // member0 is noticed (hot); member1 shows a public photo on the featured grid.
        call("POST", "favorites/" + id(all.get(1)), token(me), "{\"favorite\":true}");
        String member1 = token(all.get(2));
        // The upload URL is absolute. Dropping the backend URL and the slash after it gives the
        // relative path call() expects, since call() adds both back.
        String upload = call("GET", "photos/generate/sas_url?contentType=image/jpeg", member1, null).get("sas_url").getAsString();
        // The upload PUT is sent without a token.
        call("PUT", upload.substring(backend.url().length() + 1), null, "{}");
        call("POST", "photos/process", member1, "{\"photo_url\":\"" + upload + "\",\"private\":false}");
        call("POST", "profile_featuring", member1, "{}");
        // A premium member gets pages of 75, and a full page lets the grid ask for the next.
        backend.store.setPremium(id(me), true);
        standAt(40.7128, -74.006);
        useSession(me);
        MainActivity main = gridTab();
        tapTab(main, GridTabType.GLOBAL);

        settle(() -> listsMembers(page(main)));
        RecyclerView global = page(main);
        // The first page holds 75: scrolling near its end adds the next, and all 80 are listed.
        assertEquals(80, membersWhileScrolling(global, 80).size());
        // Tapping a cell whose text contains member must start UserProfileActivity.
        assertEquals(UserProfileActivity.class.getName(), tapCell(main, global, "member").getComponent().getClassName());

        tapTab(main, GridTabType.NEW);
        settle(() -> listsMembers(page(main)));
        assertTrue(listsMembers(page(main)));
        tapTab(main, GridTabType.HOT);
        settle(() -> lists(page(main), "member0"));
        // The failure message prints every shown text. member79 must be absent, since only member0
        // was favourited.
        assertTrue(texts(page(main)).toString(), lists(page(main), "member0"));
        assertFalse(lists(page(main), "member79"));
        tapTab(main, GridTabType.FEATURED);
        settle(() -> lists(page(main), "member1"));
        assertTrue(texts(page(main)).toString(), lists(page(main), "member1"));
        // Only member1 featured itself, so the last seeded user never appears here.
        assertFalse(lists(page(main), "member79"));
    }

    /** Below a page of the Global grid, an unverified member's banner row reads Upgrade and opens the premium screen. */
    @Test
    public void theBannerRowOpensThePremiumScreen() throws Exception {
        JsonObject me = meAnd(3, "banner@example.com").get(0);
        standAt(40.7128, -74.006);
        useSession(me);
        MainActivity main = gridTab();
        tapTab(main, GridTabType.GLOBAL);

        settle(() -> listsMembers(page(main)));
        String upgrade = main.getString(R.string.upgrade);
        RecyclerView global = page(main);
        // Scrolls at most 20 screen heights until the upgrade text is on screen. settle(() ->
        // true) skips polling and idles the looper once, so the new rows bind before the next
        // check.
        for (int i = 0; i < 20 && !lists(global, upgrade); i++) {
            global.scrollBy(0, global.getHeight());
            settle(() -> true);
        }
        Intent opened = tapCell(main, global, upgrade);
        assertEquals(PremiumActivity.class.getName(), opened.getComponent().getClassName());
    }
}
