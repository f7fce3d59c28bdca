package com.selvevan.grizzly.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.api.PremiumApi;
import app.util.SessionManager;
import app.util.SignedIn;

import backend.LocalBackend;

import com.android.billingclient.api.BillingStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A subscription the store still holds is restored on the first launch, and the session turns premium at once. */
@RunWith(RobolectricTestRunner.class)
public class PremiumRestoreStartTest {

    @Test
    public void theFirstLaunchAfterARestoreUnlocksPremium() throws Exception {
        LocalBackend.forApp();
        // Removes purchases left by earlier runs, so the store holds only the one added below.
        BillingStore.clearPurchases();
        new StartRun().signIn("restore@example.org", "secret1");
        // The subscription bought on an earlier install, which the server doesn't know of yet.
        BillingStore.addPurchase("com.daddyhunt.mister.premium.sub.1m");

        Activity screen = new StartRun().launch();
        // The checks below run only once the stored premium flag is set, as polled through
        // SignedIn.settle.
        SignedIn.settle(() -> SessionManager.getInstance().getPreferences().isPremiumActive());

        assertEquals(StartRun.MAIN, screen.getClass().getName());
        assertTrue(PremiumApi.getInstance().get().execute().body().isPremium());
        assertTrue(SessionManager.getInstance().getSession().isPremium());
    }
}
