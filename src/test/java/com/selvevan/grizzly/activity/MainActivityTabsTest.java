/*
 * Drives MainActivity's bottom navigation with accounts created through the SignedInUsers helpers
 * (signUp, call, useSession, settle, texts, shown). openOn and controllerOn build the screen on a
 * chosen tab, call its start() and idle until loads finish; NearbyFilterGridTest reuses
 * controllerOn for its lifecycle cases. Each case seeds data on the backend as some user, switches
 * the app session with useSession before opening the screen, and then checks fragments by tag,
 * list texts, launcher shortcuts and the activity that the next tap starts.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Finger;
import app.util.SessionManager;
import app.util.SignedIn;

import com.google.gson.JsonObject;
import com.selvevan.grizzly.entity.GridTabType;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.EncountersCacheType;
import com.selvevan.grizzly.enums.MainNavigationEnum;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The bottom tabs of the main screen, each showing its own fragment, made once and shown again. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest extends SignedInUsers {

    /** The main screen opened on a tab, past the splash step (which ends by starting the tabs). */
    static MainActivity openOn(MainNavigationEnum tab) throws InterruptedException {
        // Only the activity is returned, so callers of openOn cannot drive its lifecycle further.
        return controllerOn(tab).get();
    }

    /** As openOn, with the controller that drives the screen's lifecycle. */
    static ActivityController<MainActivity> controllerOn(MainNavigationEnum tab) throws InterruptedException {
        // The intent carries the tab to open; setup() runs create through resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntentWithState(RuntimeEnvironment.getApplication(), tab)).setup();
        // This is MainActivity's own start(), not a controller lifecycle step, and it runs after
        // setup() has resumed the screen.
        main.get().start();
        // The condition never holds, so settle always runs for its full span and lets posted work
        // and background loads finish.
        settle(() -> false);
        return main;
    }

    @Test
    public void tappingTabsShowsEachTabsFragmentOnce() throws Exception {
        // signUp returns the account JSON, and useSession makes it the app's session before the
        // screen exists.
        useSession(signUp("tabs@example.com"));
        // The grid sub-tabs the server enabled (app_settings), here the discover grid alone.
        SessionManager.getInstance().getPreferences().setGridTabs(Collections.singletonList(GridTabType.DISCOVER));
        MainActivity main = openOn(MainNavigationEnum.GRID);
        // The grid fragment is kept so later steps can check it is the same instance.
        Fragment grid = main.getSupportFragmentManager().findFragmentByTag("GridFragment2");
        assertNotNull(grid);

        Finger.tap(main.findViewById(R.id.navigation_item_conversations));
        settle(() -> false);
        Fragment conversations = main.getSupportFragmentManager().findFragmentByTag("SnackbarHostFragment");
        // The null check comes first, so a missing fragment fails the assertion instead of
        // throwing.
        assertTrue(conversations != null && conversations.isVisible());
        // The grid is hidden, not removed, when another tab is shown.
        assertTrue(grid.isHidden());
        assertEquals(MainNavigationEnum.CONVERSATIONS, main.getCurrentSection());

        Finger.tap(main.findViewById(R.id.navigation_item_grid));
        settle(() -> false);
        // assertSame proves the grid fragment was shown again rather than created anew.
        assertSame(grid, main.getSupportFragmentManager().findFragmentByTag("GridFragment2"));
        assertFalse(grid.isHidden());
        assertTrue(conversations.isHidden());
    }

    /**
     * Favourites made on the backend are listed on the favourites tab, each once, the launcher
     * shortcuts follow them, and a tap opens that profile.
     */
    @Test
    public void favoritesTabListsFavouritesAndOpensTheProfile() throws Exception {
        JsonObject liked = signUp("liked@example.com");
        JsonObject liked2 = signUp("liked2@example.com");
        JsonObject me = signUp("liker@example.com");
        // Each favourite is made with the liker's token, so both belong to that account.
        call("POST", "favorites/" + id(liked), token(me), "{\"favorite\":true}");
        call("POST", "favorites/" + id(liked2), token(me), "{\"favorite\":true}");
        useSession(me);
        MainActivity main = openOn(MainNavigationEnum.FAVORITES);
        View root = main.getWindow().getDecorView();
        // contains on the text collection matches whole texts, so "liked" is not satisfied by
        // "liked2"; both rows must be on screen.
        settle(() -> texts(root).contains("liked") && texts(root).contains("liked2"));
        RecyclerView list = shown(root, RecyclerView.class).get(0);
        // A count of exactly one catches a repeated row. The failure message lists every text in
        // the list.
        assertEquals(texts(list).toString(), 1, Collections.frequency(texts(list), "liked"));
        assertEquals(texts(list).toString(), 1, Collections.frequency(texts(list), "liked2"));
        Set<String> shortcuts = new HashSet<>();
        // Only shortcut ids are collected into a set, so their order does not matter.
        for (ShortcutInfo s : main.getSystemService(ShortcutManager.class).getDynamicShortcuts()) shortcuts.add(s.getId());
        // Set equality requires exactly one "chat_" shortcut per favourite and no extra shortcuts.
        assertEquals(new HashSet<>(Arrays.asList("chat_" + id(liked), "chat_" + id(liked2))), shortcuts);

        // The first row is whichever favourite the list puts first; either one must open a
        // profile.
        Finger.tap(list.getChildAt(0));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), opened.getComponent().getClassName());
        // The "cache" extra is checked only by its type, so any value of that kind passes.
        assertTrue(opened.getSerializableExtra("cache") instanceof EncountersCacheType.FAVORITE);
    }

    /** Someone who viewed my profile is listed on the visitors tab, and a tap opens that profile. */
    @Test
    public void visitorsTabListsWhoViewedMe() throws Exception {
        JsonObject me = signUp("viewed@example.com");
        JsonObject visitor = signUp("visitor@example.com");
        // The visit is recorded on the viewed account's id with the visitor's token.
        call("POST", "visitors/" + id(me), token(visitor), "{}");
        useSession(me);
        MainActivity main = openOn(MainNavigationEnum.VISITORS);
        View root = main.getWindow().getDecorView();
        // Here the joined text string is searched, so the wait also ends when "visitor" is part of
        // a longer text.
        settle(() -> texts(root).toString().contains("visitor"));
        RecyclerView list = shown(root, RecyclerView.class).get(0);
        TextView name = SignedIn.find(list, TextView.class, "visitor");
        // On failure, every text in the window is printed.
        assertNotNull(texts(root).toString(), name);
        // The first visitor opens for a free member.
        Finger.tap(list.findContainingItemView(name));
        assertEquals(UserProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The conversations tab's filter image opens its filters; a free member's tap on one opens the premium screen. */
    @Test
    public void conversationFilterSendsAFreeMemberToPremium() throws Exception {
        useSession(signUp("filters@example.com"));
        MainActivity main = openOn(MainNavigationEnum.CONVERSATIONS);
        // The filter control is found by the text of the filter string resource.
        Finger.tap(SignedIn.control(main.getWindow().getDecorView(), main.getString(R.string.filter)));
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The shadow only records this start, so the filter screen is built by hand from the
        // recorded intent.
        assertEquals(ConversationFilterActivity.class.getName(), opened.getComponent().getClassName());

        ConversationFilterActivity filters = Robolectric.buildActivity(ConversationFilterActivity.class, opened).setup().get();
        // Taps the row that holds the online label (the label's parent), not the label itself.
        Finger.tap((View) SignedIn.find(filters.getWindow().getDecorView(), TextView.class, filters.getString(R.string.online)).getParent());
        assertEquals(PremiumActivity.class.getName(), shadowOf(filters).getNextStartedActivity().getComponent().getClassName());
    }

    /** A member without a photo opens the profile hub from the avatar at the top of the conversations tab. */
    @Test
    public void avatarOpensTheProfileHub() throws Exception {
        useSession(signUp("avatar@example.com"));
        MainActivity main = openOn(MainNavigationEnum.CONVERSATIONS);
        // The avatar control is found by the edit_profile string's text.
        Finger.tap(SignedIn.control(main.getWindow().getDecorView(), main.getString(R.string.edit_profile)));
        assertEquals(EditProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
