/*
 * Checks that asking for location permission goes out under request code 34 with the fine
 * permission first and the coarse one second. It also checks that hasLocationPermission turns true
 * once the coarse permission alone is granted.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    /** The splash step checks request code 34 for the location answer. */
    @Test
    public void locationIsAskedUnderTheCodeTheSplashStepChecks() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // No location permission is granted at the start, so the check must be false.
        assertFalse(PermissionHelper.hasLocationPermission());

        PermissionHelper.requestLocationPermission(activity);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(34, request.requestCode);
        // Both permissions are asked in one request, fine first and coarse second.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);

        // Only the coarse permission is granted, and that is enough for the check to pass.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(PermissionHelper.hasLocationPermission());
    }
}
