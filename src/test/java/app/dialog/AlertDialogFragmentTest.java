/*
 * Shows AlertDialogFragment in a freshly built FragmentActivity and inspects the AlertDialog it
 * produces. One test taps the negative button and checks that only onNegative ran; the other
 * checks that a message-only dialog shows the platform OK text on its positive button and hides
 * the negative one.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.util.Finger;
import app.util.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogFragmentTest {

    /**
     * Idling the main looper lets the fragment transaction commit and the dialog appear; the cast
     * then takes the most recently shown dialog, so any other dialog type throws
     * ClassCastException.
     */
    private AlertDialog show(AlertDialogFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment.show(activity.getSupportFragmentManager(), "alert");
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void buttonsReachTheListener() {
        AlertDialogFragment fragment = AlertDialogFragment.newInstance("GPS", "Turn it on", "Settings", "Later");
        // Index 0 records the positive click and index 1 the negative; the array lets the
        // anonymous listener set flags that the test reads afterwards.
        boolean[] clicked = new boolean[2];
        fragment.setListener(new AlertDialogFragment.DialogListener() {
            @Override
            public void onPositive() {
                clicked[0] = true;
            }

            @Override
            public void onNegative() {
                clicked[1] = true;
            }
        });
        AlertDialog dialog = show(fragment);

        assertEquals("Settings", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The button is found by its "Later" text in the decor view and tapped, so the click goes
        // through the dialog's own button handling rather than a direct listener call.
        Finger.tap(SignedIn.find(dialog.getWindow().getDecorView(), TextView.class, "Later"));
        assertTrue(clicked[1]);
        assertFalse(clicked[0]);
    }

    @Test
    public void aMessageAloneHasOnlyAnOkButton() {
        AlertDialog dialog = show(AlertDialogFragment.newMessageInstance("Reported"));

        // Compared with the platform's ok string, so the check holds under whatever locale the
        // runner uses.
        assertEquals(getString(android.R.string.ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    private static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
