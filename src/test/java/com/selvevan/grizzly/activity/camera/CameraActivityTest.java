/*
 * Opens the in-app camera through its companion's intent, switches lens, and captures. It then
 * checks that the activity finishes with RESULT_OK and a readable image. Each tap waits on
 * SignedIn.settle, either for a set time or until the activity is finishing, so the buttons exist
 * and the capture has completed before the next check.
 */
package com.selvevan.grizzly.activity.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.util.Finger;
import app.util.SignedIn;

import java.io.InputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app camera switches to the back lens and hands back the picture it saved. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void captureReturnsTheSavedImage() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                CameraActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // A 200 ms settle lets the camera preview come up before the back button is checked.
        SignedIn.settle(Duration.ofMillis(200));
        assertTrue(camera.getBinding().backButton.isShown());
        // Tapping the back button selects the back lens, and the capture button must then be
        // shown.
        Finger.tap(camera.getBinding().backButton);
        SignedIn.settle(Duration.ofMillis(200));
        assertTrue(camera.getBinding().captureButton.isShown());
        Finger.tap(camera.getBinding().captureButton);
        // The test waits until the camera finishes itself, which it does after setting its result.
        SignedIn.settle(camera::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The result intent carries the saved image's uri as a string under
        // key_camera_saved_image.
        Uri saved = Uri.parse(shadowOf(camera).getResultIntent().getStringExtra("key_camera_saved_image"));
        // The uri is opened through the content resolver and decoded. decodeStream returns null
        // for data it cannot decode, so a non-null bitmap shows that a real image was saved.
        try (InputStream in = camera.getContentResolver().openInputStream(saved)) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            assertNotNull(picture);
        }
    }
}
