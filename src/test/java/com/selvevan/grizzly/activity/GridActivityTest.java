/*
 * Signs up a viewer and one other user, makes the viewer's session current, and opens GridActivity
 * for GridType.NEW through its companion's intent. It passes once some text under the window reads
 * the newcomer's name. The test first waits on that same check, so the list has time to load.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import app.cache.GridType;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full single-type grid screen lists its type's users. */
@RunWith(RobolectricTestRunner.class)
public class GridActivityTest extends SignedInUsers {

    @Test
    public void newUsersGridListsTheNewUsers() throws Exception {
        JsonObject me = signUp("newgrid@example.com");
        signUp("newcomer@example.com");
        useSession(me);
        GridActivity grid = Robolectric.buildActivity(GridActivity.class,
                GridActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), GridType.NEW)).setup().get();
        View root = grid.getWindow().getDecorView();
        settle(() -> texts(root).contains("newcomer"));
        // The failure message is the full list of texts seen, showing what the grid held instead.
        assertTrue(texts(root).toString(), texts(root).contains("newcomer"));
    }
}
