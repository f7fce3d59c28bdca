/*
 * Checks the two permission steps of the sign-up flow under Robolectric. Each test builds one
 * step, taps its action button, then answers the permission request or the dialog and reads the
 * next started intent from the shadow. The notification step goes on to the location step whatever
 * the answer. The location step's outcome depends on whether the GPS provider is enabled: with it
 * on, a grant opens the main screen and finishes the step; with it off, a dialog leads to the
 * system location settings.
 */
package com.selvevan.grizzly.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import app.util.Finger;

import com.selvevan.grizzly.activity.MainActivity;
import com.selvevan.grizzly.auth.location_permission.LocationPermissionActivity;
import com.selvevan.grizzly.auth.notification_permission.NotificationPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The notification step asks for its permission and leads to the location step, whose grant opens the main screen; with location off it leads to the location settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionStepsTest {


    @Test
    public void notificationStepAsksThenLeadsToTheLocationStep() {
        NotificationPermissionActivity step = Robolectric.buildActivity(NotificationPermissionActivity.class,
                NotificationPermissionActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        Finger.tap(step.getBinding().actionButton);
        // The button asks for POST_NOTIFICATIONS as the first permission of its request.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(step).getLastRequestedPermission().requestedPermissions[0]);

        // The system's answer (allowed or not) moves on to the location step.
        Finger.answerPermissions(step, false);
        Intent next = shadowOf(step).getNextStartedActivity();
        assertEquals(LocationPermissionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void grantingLocationOpensTheMainScreen() {
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider is turned on before the step is built, so the button asks for the
        // permission instead of showing the settings dialog.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationPermissionActivity step = Robolectric.buildActivity(LocationPermissionActivity.class,
                LocationPermissionActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        Finger.tap(step.getBinding().actionButton);
        assertEquals(34, shadowOf(step).getLastRequestedPermission().requestCode);

        // A grant answer is fed back to the step as the system would return it.
        Finger.answerPermissions(step, true);
        Intent next = shadowOf(step).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The step finishes once it starts the main screen.
        assertTrue(step.isFinishing());
    }

    @Test
    public void withLocationOffTheButtonLeadsToTheLocationSettings() {
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With the provider off, the same button shows a dialog instead of asking for the
        // permission.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        LocationPermissionActivity step = Robolectric.buildActivity(LocationPermissionActivity.class,
                LocationPermissionActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        Finger.tap(step.getBinding().actionButton);
        // The dialog is shown through the main looper, which has to run before ShadowDialog can
        // return it.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Finger.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts the location settings screen, which is identified by its
        // action rather than a component.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(step).getNextStartedActivity().getAction());
    }
}
