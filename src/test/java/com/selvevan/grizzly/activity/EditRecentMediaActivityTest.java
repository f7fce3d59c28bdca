/*
 * Fills the recent media by running the upload service once per photo, then opens the editing
 * screen and works its grid as a user would. It taps cells to pick them, reads the pick count from
 * the Delete button's label, and taps that button. cells keeps, for each grid child, the first
 * shown view with a click listener. shows climbs from such a view back to the cell to read its
 * check mark. Both tests delete what they picked and the first reopens the screen, so a deletion
 * has to reach the stored list and not just the grid on screen.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.Finger;
import app.util.SignedIn;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.service.UploadPhotoIntentService;
import com.selvevan.grizzly.utility.ExpandableGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The recent media sent in chats, selected and deleted. */
@RunWith(RobolectricTestRunner.class)
public class EditRecentMediaActivityTest extends SignedInUsers {

    @Test
    public void deletedMediaLeaveTheScreen() throws Exception {
        long friend = new SignedIn("friend@example.org").id;
        new SignedIn("sender@example.org");
        // Three photos sent in a chat, each through the upload service the chat starts.
        for (int i = 0; i < 3; i++) sendPhoto(friend, i);

        EditRecentMediaActivity screen = open();
        assertEquals(3, cells(screen).size());
        Finger.tap(cells(screen).get(0));
        Finger.tap(cells(screen).get(1));
        // A short settle lets both picks reach the Delete label before it is looked up by its
        // exact text.
        SignedIn.settle(Duration.ofMillis(100));
        // The lookup is by the full label, so the count in parentheses has to equal the two picks,
        // "Delete(2)".
        TextView delete = SignedIn.find(screen.getWindow().getDecorView(), TextView.class, "Delete(2)");
        assertTrue(delete.isShown());
        Finger.tap(delete);
        // The cells disappear only after the deletion completes, so the wait ends when one cell is
        // left of the three.
        SignedIn.settle(() -> cells(screen).size() == 1);

        assertEquals(1, cells(screen).size());
        // A newly built screen still lists only one, which shows the two deletions were stored and
        // not just removed from the view.
        assertEquals(1, cells(open()).size());
    }

    @Test
    public void aPickStaysCheckedAfterLeavingAndComingBack() throws Exception {
        long friend = new SignedIn("friend2@example.org").id;
        new SignedIn("sender2@example.org");
        for (int i = 0; i < 2; i++) sendPhoto(friend, i);

        ActivityController<EditRecentMediaActivity> controller = Robolectric.buildActivity(EditRecentMediaActivity.class,
                EditRecentMediaActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        SignedIn.settle(Duration.ofMillis(200));
        EditRecentMediaActivity screen = controller.get();
        Finger.tap(cells(screen).get(0));
        // Drives the same activity instance through pause, stop, restart, start and resume, so the
        // pick has to survive a stop and return of that instance.
        controller.pause().stop().restart().start().resume();
        SignedIn.settle(Duration.ofMillis(200));

        // The delete button still counts the pick, so its cell shows checked.
        assertTrue(SignedIn.find(screen.getWindow().getDecorView(), TextView.class, "Delete(1)").isShown());
        assertTrue(shows(cells(screen).get(0), R.drawable.ic_checked));
        assertTrue(shows(cells(screen).get(1), R.drawable.ic_unchecked_black_24dp));

        // Deletes both, leaving the recent media as the test found them.
        int before = cells(screen).size();
        // Picks the second cell as well, making the two picks that the "Delete(2)" label below is
        // matched against.
        Finger.tap(cells(screen).get(1));
        Finger.tap(SignedIn.find(screen.getWindow().getDecorView(), TextView.class, "Delete(2)"));
        // before was captured ahead of the taps; the wait ends once both cells are gone, for
        // example 2 down to 0.
        SignedIn.settle(() -> cells(screen).size() == before - 2);
        assertEquals(before - 2, cells(screen).size());
    }

    /** Whether the cell's check mark shows the drawable `icon`. */
    private static boolean shows(View cell, int icon) {
        // Climbs from the clickable view up to the child directly under the ExpandableGridView,
        // which is the cell's root; a view outside such a grid would run off the top of the
        // hierarchy.
        View root = cell;
        while (!(root.getParent() instanceof ExpandableGridView)) root = (View) root.getParent();
        for (AppCompatImageView mark : shown(root, AppCompatImageView.class)) {
            // The exact class check passes over subclasses of AppCompatImageView, and the first
            // plain one found is taken as the check mark.
            if (mark.getClass() == AppCompatImageView.class) {
                // Drawables loaded from the same resource share a ConstantState, so comparing
                // those tells which icon is set without comparing pixels.
                return mark.getDrawable().getConstantState() == mark.getContext().getDrawable(icon).getConstantState();
            }
        }
        throw new AssertionError("no check mark in the cell");
    }

    private static EditRecentMediaActivity open() throws Exception {
        EditRecentMediaActivity screen = Robolectric.buildActivity(EditRecentMediaActivity.class,
                EditRecentMediaActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Waits a fixed 200 ms for the list to load rather than on a condition.
        SignedIn.settle(Duration.ofMillis(200));
        return screen;
    }

    /** The tappable view of each shown grid cell. */
    private static List<View> cells(EditRecentMediaActivity screen) {
        List<View> out = new ArrayList<>();
        for (ExpandableGridView grid : shown(screen.getWindow().getDecorView(), ExpandableGridView.class)) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Only the first clickable view per child is kept (the break), so each cell adds
                // exactly one entry and a child with none adds nothing.
                for (View v : shown(grid.getChildAt(i), View.class)) {
                    if (v.hasOnClickListeners()) {
                        out.add(v);
                        break;
                    }
                }
            }
        }
        return out;
    }

    private static void sendPhoto(long receiverId, int n) throws Exception {
        // Named by n in the cache directory, so sending with an n already used overwrites that
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sent" + n + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 120 by 90 solid green bitmap, written as a JPEG at quality 90, gives the service a
            // real image file to read.
            Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.GREEN);
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        EncounterUserEntity receiver = new EncounterUserEntity();
        receiver.setId(receiverId);
        Intent intent = UploadPhotoIntentService.newIntent(RuntimeEnvironment.getApplication(), Uri.fromFile(file), receiver);
        // Robolectric's handleIntent runs the service's work on the test thread, so that work has
        // run by the time sendPhoto returns.
        Robolectric.buildIntentService(UploadPhotoIntentService.class, intent).create().handleIntent();
    }
}
