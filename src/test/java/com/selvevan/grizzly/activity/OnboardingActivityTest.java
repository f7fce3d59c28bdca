/*
 * Runs OnboardingActivity with both location providers off, so the location page comes first. The
 * test turns GPS on, grants fine location and taps the page's first MaterialButton to reach the
 * photo page. It taps again and expects MainActivity to start and onboarding to finish. Pages are
 * found by fragment tags equal to their class's simple name, and the main looper is idled after
 * each step so fragment changes are applied.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import app.support.PhotoFragment;
import app.support.ResultFragment;
import app.util.Finger;
import backend.LocalBackend;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After a log-in without photo and location, onboarding asks for the location, then a photo, then opens the tabs. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    @Test
    public void locationPageThenPhotoPageThenMain() {
        LocalBackend.forApp();
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With GPS and network both off, onboarding must show the location page first.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class,
                OnboardingActivity.createIntent(RuntimeEnvironment.getApplication(), false, false)).setup().get();
        // Runs the fragment transactions posted during setup before the page is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no location page", onboarding.getSupportFragmentManager().findFragmentByTag(ResultFragment.class.getSimpleName()));

        // The user turns location on and allows it; the page's button goes on to the photo page.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The provider and the permission are both in place before the tap, so the button can go
        // on to the photo page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The page's button is the first MaterialButton in the window.
        Finger.tap(Accounts.views(onboarding.getWindow().getDecorView(), MaterialButton.class).get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no photo page", onboarding.getSupportFragmentManager().findFragmentByTag(PhotoFragment.class.getSimpleName()));

        // The photo page's button leaves onboarding for the main screen.
        Finger.tap(Accounts.views(onboarding.getWindow().getDecorView(), MaterialButton.class).get(0));
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Onboarding finishes as it hands over to the main screen.
        assertTrue(onboarding.isFinishing());
    }
}
