package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterType;
import app.util.SessionManager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.GridTabType;
import com.selvevan.grizzly.enums.MainNavigationEnum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B4: the Discover page lists the backend's other users and pages on as it is scrolled. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverGridTest extends GridPages {

    @Test
    public void discoverPageListsTheOthersAndScrollsOnToTheNextPage() throws Exception {
        JsonObject me = meAndEighty("discoverer@example.com").get(0);
        standAt(40.7128, -74.006);
        useSession(me);
        MainActivity main = gridTab();
        tapTab(main, GridTabType.DISCOVER);

        settle(() -> listsMembers(page(main)));
        RecyclerView grid = page(main);
        // The first page holds fewer: scrolling near its end adds the next, and all 80 are listed.
        assertEquals(80, membersWhileScrolling(grid).size());
    }
}
