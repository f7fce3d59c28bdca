package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E6: the unlocked albums screen lists whom I unlocked my albums for and, on its second tab, who unlocked theirs for me. */
@RunWith(RobolectricTestRunner.class)
public class UnlockedAlbumsActivityTest extends SignedInUsers {

    @Test
    public void listsWhomIUnlockedForAndWhoUnlockedForMe() throws Exception {
        JsonObject me = signUp("owner@example.com");
        JsonObject viewer = signUp("viewer@example.com");
        JsonObject granter = signUp("granter@example.com");
        call("POST", "photos/private_access/" + id(viewer), token(me), "{\"access\":true}");
        call("POST", "photos/private_access/" + id(me), token(granter), "{\"access\":true}");
        useSession(me);
        UnlockedAlbumsActivity albums = Robolectric.buildActivity(UnlockedAlbumsActivity.class,
                UnlockedAlbumsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        View root = albums.getWindow().getDecorView();
        settle(() -> texts(root).contains("viewer"));
        assertTrue(texts(root).toString(), texts(root).contains("viewer"));

        TabLayout.TabView received = ((TabLayout) albums.findViewById(R.id.tab_layout_2)).getTabAt(1).view;
        assertTrue(received.isShown());
        received.performClick();
        settle(() -> texts(root).contains("granter"));
        assertTrue(texts(root).toString(), texts(root).contains("granter"));
    }
}
