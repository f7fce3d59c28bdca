/*
 * Checks the unlocked albums screen against the local backend. Accounts are made and private-album
 * access granted over HTTP, one account becomes the session, and the screen is reached by tapping
 * its row in EditProfileActivity. The first test reads both tabs' lists. The second sets premium
 * on both the server and the session, revokes every unlock through the header action and its
 * confirmation dialog, then leaves by the toolbar's back icon. The realtime connection and the
 * profile must be ready before the hub is built, and ProfileManager is torn down after every test.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.realtime.FirebaseSessionManager;
import app.realtime.ProfileManager;
import app.util.Finger;
import app.util.SessionManager;
import app.util.SignedIn;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The unlocked albums screen lists whom I unlocked my albums for and, on its second tab, who unlocked theirs for me;
 * its header's revoke all takes every unlock back.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockedAlbumsActivityTest extends SignedInUsers {

    @After
    public void forgetProfile() {
        // Runs after every test, since openFromTheHub waits for getProfile() to turn non-null and
        // each test signs in a different account.
        ProfileManager.destroy();
    }

    /** The screen as the profile hub's "Unlocked albums" row opens it. */
    private static UnlockedAlbumsActivity openFromTheHub() throws InterruptedException {
        // The hub is built only after the realtime session reports connected and ProfileManager
        // holds a profile.
        SignedIn.settle(FirebaseSessionManager.getInstance()::isConnected);
        SignedIn.settle(() -> ProfileManager.getInstance().getProfile() != null);
        EditProfileActivity hub = Robolectric.buildActivity(EditProfileActivity.class,
                EditProfileActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        Finger.tap(SignedIn.control(hub.getWindow().getDecorView(), hub.getString(R.string.unlocked_albums)));
        // The activity the hub started is built from its recorded intent, so the screen gets
        // exactly the extras the row sets.
        return Robolectric.buildActivity(UnlockedAlbumsActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsWhomIUnlockedForAndWhoUnlockedForMe() throws Exception {
        JsonObject me = signUp("owner@example.com");
        JsonObject viewer = signUp("viewer@example.com");
        JsonObject granter = signUp("granter@example.com");
        // Access goes out from me to viewer, and comes in from granter to me; these names are the
        // texts each tab must show.
        call("POST", "photos/private_access/" + id(viewer), token(me), "{\"access\":true}");
        call("POST", "photos/private_access/" + id(me), token(granter), "{\"access\":true}");
        useSession(me);
        UnlockedAlbumsActivity albums = openFromTheHub();
        View root = albums.getWindow().getDecorView();
        // The first tab must list viewer, the account me unlocked for.
        settle(() -> texts(root).contains("viewer"));
        assertTrue(texts(root).toString(), texts(root).contains("viewer"));

        // Tab index 1 is the second tab, the albums unlocked for me; tapping its view switches the
        // list.
        TabLayout.TabView received = ((TabLayout) albums.findViewById(R.id.tab_layout_2)).getTabAt(1).view;
        Finger.tap(received);
        settle(() -> texts(root).contains("granter"));
        assertTrue(texts(root).toString(), texts(root).contains("granter"));
    }

    @Test
    public void premiumUserRevokesAllFromTheHeaderAndGoesBack() throws Exception {
        JsonObject me = signUp("revoker@example.com");
        JsonObject viewer = signUp("viewer@example.com");
        call("POST", "photos/private_access/" + id(viewer), token(me), "{\"access\":true}");
        // Premium is set on the server store and in the local session alike before the screen
        // opens.
        backend.store.setPremium(id(me), true);
        useSession(me);
        SessionManager.getInstance().getSession().setPremium(true);
        UnlockedAlbumsActivity albums = openFromTheHub();
        View root = albums.getWindow().getDecorView();
        settle(() -> texts(root).contains("viewer"));
        // The toolbar's label must show, reading the screen's title.
        TextView title = albums.getBinding().toolbarInclude.labelView;
        assertTrue(title.isShown());
        assertEquals(albums.getString(R.string.unlocked_albums), title.getText().toString());

        // Revoke-all asks first through a dialog fragment tagged ConfirmationDialogFragment, and
        // the revoke button is searched for in that dialog's window.
        Finger.tap(SignedIn.find(root, TextView.class, albums.getString(R.string.hide_all_unlocked_albums)));
        settle(() -> albums.getSupportFragmentManager().findFragmentByTag("ConfirmationDialogFragment") != null);
        View dialog = ((DialogFragment) albums.getSupportFragmentManager().findFragmentByTag("ConfirmationDialogFragment")).getDialog().getWindow().getDecorView();
        Finger.tap(SignedIn.find(dialog, TextView.class, albums.getString(R.string.revoke_access)));
        // The list must drop viewer, and the server's list of profiles me unlocked for must also
        // be empty.
        settle(() -> !texts(root).contains("viewer"));
        assertFalse(texts(root).toString(), texts(root).contains("viewer"));
        assertEquals(0, call("GET", "photos/get_access_list/unblocked_for", token(me), null).getAsJsonArray("profiles").size());

        // The first visible ImageView in the toolbar is the back icon, and the tap must finish the
        // activity at once, with no looper idle.
        Finger.tap(shown(albums.getBinding().toolbarInclude.getRoot(), ImageView.class).get(0));
        assertTrue(albums.isFinishing());
    }
}
