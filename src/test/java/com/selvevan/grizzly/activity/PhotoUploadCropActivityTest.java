/*
 * Runs the crop screen on a 320 by 240 red bitmap for a new account, taps its bottom bar to
 * upload, and waits for the activity to finish. The screen must report RESULT_OK, and the server
 * must then hold exactly one photo for the account.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import app.util.Finger;
import app.util.SignedIn;

import com.selvevan.grizzly.enums.PhotoSourceEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A picked photo goes up through the upload URL, the blob store and processing, and shows on the profile. */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadCropActivityTest {

    @Test
    public void photoReachesTheProfile() throws Exception {
        SignedIn me = new SignedIn("photo@example.org");
        Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        PhotoUploadCropActivity activity = Robolectric.buildActivity(PhotoUploadCropActivity.class,
                PhotoUploadCropActivity.createIntent(RuntimeEnvironment.getApplication(), photo, false, PhotoSourceEnum.LIBRARY)).setup().get();
        // The bottom bar starts the upload; the activity finishing is the sign that it is done.
        Finger.tap(activity.getBinding().bottomBar);
        SignedIn.settle(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A new account starts with no photos, so exactly one photo means this upload arrived.
        assertEquals(1, me.send("GET", "profiles/" + me.id, null).getAsJsonArray("photos").size());
    }
}
