/*
 * Tests the photo flows of the profile hub against the server: a gallery pick reaching the crop
 * screen, making a public photo the profile photo from the grid or the personal-info strip,
 * deleting from the strip after confirming, and deleting several private photos on
 * PrivatePhotosActivity. addPhoto puts photos on the server directly, and the tests wait until
 * ProfileManager holds this user's profile with them. Each test sets me first, then opens the hub
 * through personalInfo, which sets hub; the other helpers read both fields, so that order must
 * hold. Outcomes are checked by reading the profile back from the server.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.realtime.FirebaseSessionManager;
import app.realtime.ProfileManager;
import app.support.EditProfileFragment;
import app.util.Finger;
import app.util.SignedIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.SquareImageView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** The photo manager of the profile hub, reached through its personal-info section; the private photos screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoManagerTest extends SignedInUsers {

    /**
     * The account of the running test; myProfile, photos, privateOnServer and addPhoto all read
     * it, so each test assigns it before calling them.
     */
    private SignedIn me;
    /**
     * Set by personalInfo; dialog, started and allowPermissions read it, so they only work once
     * the hub has been opened.
     */
    private EditProfileActivity hub;

    @Test
    public void galleryPickReachesTheCropScreen() throws Exception {
        me = new SignedIn("picker@example.org");
        // An empty public slot.
        Finger.tap(shown(openPhotos(), SquareImageView.class).get(0));
        // The permission prompt is answered as granted before the guidelines dialog is used.
        allowPermissions();
        // The image guidelines come first; "OK" goes on to the source chooser, whose second row is the gallery.
        Finger.tap(((AlertDialog) dialog("AlertDialogFragment").getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        SignedIn.settle(Duration.ofMillis(100));
        // The source chooser is an AppCompat AlertDialog, unlike the framework AlertDialog cast
        // above, so its list is read through the AppCompat class.
        ListView sources = ((androidx.appcompat.app.AlertDialog) dialog("ListDialogFragment").getDialog()).getListView();
        Finger.tapRow(sources, 1);
        SignedIn.settle(Duration.ofMillis(100));

        // The system's photo picker hands back a JPEG file.
        Intent picker = shadowOf(hub).getNextStartedActivity();
        // A 300 by 200 solid blue bitmap, written as a JPEG at quality 90 into the app's cache
        // dir, plays the picked photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap picked = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            picked.eraseColor(Color.BLUE);
            picked.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Hands RESULT_OK with the file's URI to the hub as if the picker had returned it.
        shadowOf(hub).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // A one-element array lets the lambda keep the intent it finds; started consumes the
        // recorded intents, so a match seen on one poll would be gone on the next.
        Intent[] crop = new Intent[1];
        SignedIn.settle(() -> (crop[0] = started(PhotoUploadCropActivity.class)) != null);

        assertNotNull(crop[0]);
    }

    @Test
    public void settingTheProfilePhotoOnlyReorders() throws Exception {
        me = new SignedIn("manager@example.org");
        // Three public photos, then two private ones whose ids are kept in upload order.
        for (int i = 0; i < 3; i++) addPhoto(false);
        List<Long> privateIds = List.of(addPhoto(true), addPhoto(true));
        // myProfile guards against a profile left from an earlier user; a count of five means
        // every upload has reached it.
        SignedIn.settle(() -> myProfile() && ProfileManager.getInstance().getProfile().getPhotos().size() == 5);
        // The server's first photo is the current profile photo.
        long first = photos().get(0).getAsJsonObject().get("id").getAsLong();

        // The public slots come first; a public photo that isn't the profile photo offers "set as profile photo".
        PopupMenu menu = null;
        // Taps the first six slots in turn, keeping the latest popup, and stops at the first whose
        // menu has the set-profile item.
        for (SquareImageView slot : shown(openPhotos(), SquareImageView.class).subList(0, 6)) {
            Finger.tap(slot);
            menu = ShadowPopupMenu.getLatestPopupMenu();
            if (menu != null && menu.getMenu().findItem(R.id.photo_set_profile) != null) break;
        }
        // Calls the menu's click listener directly with that item, rather than tapping a row of
        // the popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.photo_set_profile));
        // Waits until the server's first photo changes.
        SignedIn.settle(() -> photos().get(0).getAsJsonObject().get("id").getAsLong() != first);

        assertNotEquals(first, photos().get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals(5, photos().size());
        // Same count and the same private ids in the same order: the action only moved a public
        // photo to the front.
        assertEquals(privateIds, privateOnServer());
    }

    @Test
    public void deletingPrivatePhotosLeavesTheRest() throws Exception {
        me = new SignedIn("album@example.org");
        addPhoto(false);
        // One public and three private photos; this screen shows only the private ones, hence the
        // three tiles waited for below.
        List<Long> privateIds = List.of(addPhoto(true), addPhoto(true), addPhoto(true));
        SignedIn.settle(() -> myProfile() && ProfileManager.getInstance().getProfile().getPhotos().size() == 4);
        PrivatePhotosActivity screen = Robolectric.buildActivity(PrivatePhotosActivity.class,
                PrivatePhotosActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        View root = screen.getWindow().getDecorView();
        SignedIn.settle(() -> shown(root, SquareImageView.class).size() == 3);
        assertEquals(3, shown(root, SquareImageView.class).size());

        // Tapping two tiles selects them, and the delete button's label then counts the selection.
        Finger.tap(shown(root, SquareImageView.class).get(0));
        Finger.tap(shown(root, SquareImageView.class).get(1));
        SignedIn.settle(Duration.ofMillis(100));
        // The label carries the selection count, so "Delete(2)" is found only once both taps have
        // registered.
        Finger.tap(SignedIn.find(root, TextView.class, "Delete(2)"));
        // Waits for both the server and the grid to drop the two photos.
        SignedIn.settle(() -> privateOnServer().size() == 1 && shown(root, SquareImageView.class).size() == 1);

        // Only the third private id is left, so tiles 0 and 1 were the first two uploads.
        assertEquals(List.of(privateIds.get(2)), privateOnServer());
        assertEquals(1, shown(root, SquareImageView.class).size());
    }

    /** Signs in with two public photos, once the profile holds both; gives the second's id. */
    private long twoPublicPhotos(String email) throws Exception {
        me = new SignedIn(email);
        addPhoto(false);
        long second = addPhoto(false);
        // Waits until the profile holds both photos, so the strip can show them.
        SignedIn.settle(() -> myProfile() && ProfileManager.getInstance().getProfile().getPhotos().size() == 2);
        return second;
    }

    /** The personal-info section's photo strip: a photo's menu makes it the profile photo. */
    @Test
    public void stripMenuSetsTheProfilePhoto() throws Exception {
        long second = twoPublicPhotos("strip@example.org");

        // Place 1 holds the second upload.
        PopupMenu menu = stripMenu(1);
        // A public photo isn't offered "make public".
        assertNull(menu.getMenu().findItem(R.id.photo_make_public));
        choose(menu, R.id.photo_set_profile);
        // Choosing it as profile photo moves it to the front on the server.
        SignedIn.settle(() -> photos().get(0).getAsJsonObject().get("id").getAsLong() == second);

        assertEquals(second, photos().get(0).getAsJsonObject().get("id").getAsLong());
    }

    /** The strip's menu deletes a photo once the user confirms. */
    @Test
    public void stripMenuDeletesAPhotoOnConfirm() throws Exception {
        long second = twoPublicPhotos("stripdelete@example.org");

        // Place 0 is the profile photo, the server's first photo.
        PopupMenu menu = stripMenu(0);
        // The profile photo isn't offered "set as profile photo".
        assertNull(menu.getMenu().findItem(R.id.photo_set_profile));
        choose(menu, R.id.photo_delete);
        // Both the fragment and its Dialog are checked, because getDialog returns null until the
        // fragment has created it.
        SignedIn.settle(() -> dialog("ConfirmationDialogFragment") != null && dialog("ConfirmationDialogFragment").getDialog() != null);
        // The confirm control is found inside the dialog's window by its confirm_delete_detail
        // label.
        Finger.tap(SignedIn.control(dialog("ConfirmationDialogFragment").getDialog().getWindow().getDecorView(),
                hub.getString(R.string.confirm_delete_detail)));
        SignedIn.settle(() -> photos().size() == 1);

        assertEquals(1, photos().size());
        // The remaining photo is the second upload, so the first was the one deleted.
        assertEquals(second, photos().get(0).getAsJsonObject().get("id").getAsLong());
    }

    @After
    public void forgetProfile() {
        // ProfileManager is a singleton; destroying it after each test keeps the next test from
        // reading this account's profile.
        ProfileManager.destroy();
    }

    /** The hub's personal-info section. */
    private EditProfileFragment personalInfo() throws Exception {
        // Waits for the realtime session to connect and for this user's profile before the hub is
        // built.
        SignedIn.settle(FirebaseSessionManager.getInstance()::isConnected);
        SignedIn.settle(this::myProfile);
        hub = Robolectric.buildActivity(EditProfileActivity.class,
                EditProfileActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The hub's personal_info row opens the section, which is then looked up by its
        // "PERSONAL_INFO" tag.
        Finger.tap(SignedIn.control(hub.getWindow().getDecorView(), hub.getString(R.string.personal_info)));
        SignedIn.settle(() -> hub.getSupportFragmentManager().findFragmentByTag("PERSONAL_INFO") != null);
        return (EditProfileFragment) hub.getSupportFragmentManager().findFragmentByTag("PERSONAL_INFO");
    }

    /** The menu of the section's photo strip at this place, opened by tapping the photo. */
    private PopupMenu stripMenu(int place) throws Exception {
        View strip = personalInfo().requireView();
        // A fixed pause for the strip to lay out its photos before one is picked by place.
        SignedIn.settle(Duration.ofMillis(200));
        SquareImageView photo = shown(strip, SquareImageView.class).get(place);
        Finger.tap(photo);
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void choose(PopupMenu menu, int id) {
        MenuItem item = menu.getMenu().findItem(id);
        // Fails on a hidden or disabled item, since calling the listener directly would otherwise
        // skip that check.
        assertTrue(item.isVisible() && item.isEnabled());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
    }

    /** The hub's personal-info section, then its photos row. */
    private View openPhotos() throws Exception {
        EditProfileFragment info = personalInfo();
        // panel17 is the section's photos row; tapping it adds the "PHOTOS" fragment.
        Finger.tap(info.getBinding().panel17);
        // Waits for the view too, since a fragment can be found by its tag before its view is
        // created.
        SignedIn.settle(() -> hub.getSupportFragmentManager().findFragmentByTag("PHOTOS") != null
                && hub.getSupportFragmentManager().findFragmentByTag("PHOTOS").getView() != null);
        return hub.getSupportFragmentManager().findFragmentByTag("PHOTOS").getView();
    }

    /** The app holds my own profile (not the one of a user signed in before). */
    private boolean myProfile() {
        return ProfileManager.getInstance().getProfile() != null && ProfileManager.getInstance().getProfile().getId() == me.id;
    }

    /** Answers the photo permission prompt as a user who taps "allow". */
    private void allowPermissions() throws Exception {
        SignedIn.settle(Duration.ofMillis(100));
        Finger.answerPermissions(hub, true);
        SignedIn.settle(Duration.ofMillis(100));
    }

    /** The next activity the hub started of this class, passing over the others. */
    private Intent started(Class<?> screen) {
        // Each call takes the next recorded intent off the hub's queue, so non-matching intents
        // are dropped; null comes back once the queue is empty.
        for (Intent next = shadowOf(hub).getNextStartedActivity(); next != null; next = shadowOf(hub).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        return null;
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** My photos on the server, in their order. */
    private JsonArray photos() {
        try {
            // Checked exceptions are wrapped, so callers, including the lambdas given to settle,
            // need not handle them.
            return me.send("GET", "profiles/" + me.id, null).getAsJsonArray("photos");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The ids of my private photos on the server, in their order. */
    private List<Long> privateOnServer() {
        List<Long> ids = new ArrayList<>();
        for (JsonElement p : photos()) {
            // Keeps only the entries flagged private, in the server's order.
            if (p.getAsJsonObject().get("private").getAsBoolean()) ids.add(p.getAsJsonObject().get("id").getAsLong());
        }
        return ids;
    }

    /** A photo uploaded and processed on the server, as the crop screen sends it. */
    private long addPhoto(boolean isPrivate) throws Exception {
        // Asks the server for an upload URL for a JPEG.
        String sas = me.send("GET", "photos/generate/sas_url?contentType=image/jpeg", null).get("sas_url").getAsString();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 40 by 40 RGB image, encoded as JPEG in memory.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // The bytes go straight to the upload URL with a PUT, without the app, and the PUT must
        // succeed before processing is asked for.
        try (Response put = new OkHttpClient().newCall(new Request.Builder().url(sas)
                .put(RequestBody.create(jpeg.toByteArray(), MediaType.get("image/jpeg"))).build()).execute()) {
            assertTrue(put.isSuccessful());
        }
        // Processing registers the uploaded blob as a public or private photo, as asked, and the
        // server's id for it is returned.
        return me.send("POST", "photos/process", "{\"photo_url\":\"" + sas + "\",\"private\":" + isPrivate + "}").get("id").getAsLong();
    }
}
