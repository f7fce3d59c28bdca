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

import app.util.Finger;
import app.util.SignedIn;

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

/** E5: the recent media sent in chats, selected and deleted. */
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
        SignedIn.settle(Duration.ofMillis(100));
        TextView delete = SignedIn.find(screen.getWindow().getDecorView(), TextView.class, "Delete(2)");
        assertTrue(delete.isShown());
        Finger.tap(delete);
        SignedIn.settle(() -> cells(screen).size() == 1);

        assertEquals(1, cells(screen).size());
        assertEquals(1, cells(open()).size());
    }

    private static EditRecentMediaActivity open() throws Exception {
        EditRecentMediaActivity screen = Robolectric.buildActivity(EditRecentMediaActivity.class,
                EditRecentMediaActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        SignedIn.settle(Duration.ofMillis(200));
        return screen;
    }

    /** The tappable view of each shown grid cell. */
    private static List<View> cells(EditRecentMediaActivity screen) {
        List<View> out = new ArrayList<>();
        for (ExpandableGridView grid : shown(screen.getWindow().getDecorView(), ExpandableGridView.class)) {
            for (int i = 0; i < grid.getChildCount(); i++) {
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
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sent" + n + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.GREEN);
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        EncounterUserEntity receiver = new EncounterUserEntity();
        receiver.setId(receiverId);
        Intent intent = UploadPhotoIntentService.newIntent(RuntimeEnvironment.getApplication(), Uri.fromFile(file), receiver);
        Robolectric.buildIntentService(UploadPhotoIntentService.class, intent).create().handleIntent();
    }
}
