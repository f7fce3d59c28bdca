/*
 * Tests the premium screen against a BillingStore whose purchases can be cleared and whose next
 * purchase flow can be made to pay. Each test starts from a cleared store, a fresh account and an
 * opened screen that shows the monthly price, and ends by clearing the session. An unpaid flow
 * must leave both the local session and the server non-premium. A paid flow must finish the screen
 * with RESULT_OK and make both premium.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.time.Duration;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.util.Finger;
import app.util.SessionManager;
import app.util.SignedIn;

import com.android.billingclient.api.BillingStore;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The premium screen lists the store's plans; buying unlocks premium only when the store is paid. */
@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    private SignedIn me;
    private PremiumActivity activity;

    @Before
    public void openPlans() throws Exception {
        // Clears purchases left by earlier tests, so every test starts unpaid.
        BillingStore.clearPurchases();
        me = new SignedIn("buyer@example.org");
        activity = Robolectric.buildActivity(PremiumActivity.class,
                PremiumActivity.createIntent(RuntimeEnvironment.getApplication(), PremiumOpenedEnum.PROFILE)).setup().get();
        View root = activity.getWindow().getDecorView();
        // The "14.99" price appearing shows that the store's plans have loaded; every test relies
        // on it.
        SignedIn.settle(() -> SignedIn.find(root, TextView.class, "14.99") != null);
    }

    /** A premium session would close the screen in the next test. */
    @After
    public void signOut() {
        SessionManager.getInstance().getSession().clear();
    }

    /** The monthly plan's row, then the buy button. */
    private void buyMonthly() {
        View root = activity.getWindow().getDecorView();
        // The price text sits two levels below the tappable plan row, so its grandparent is
        // tapped.
        Finger.tap((View) SignedIn.find(root, TextView.class, "14.99").getParent().getParent());
        Finger.tap(SignedIn.find(root, Button.class, activity.getString(R.string.upgrade)));
    }

    /** What premium brings stands in rows above the plans. */
    @Test
    public void featureRowsShow() {
        TextView feature = SignedIn.find(activity.getWindow().getDecorView(), TextView.class, activity.getString(R.string.plan_benefit_elite_one));

        assertNotNull(feature);
        assertTrue(feature.isShown());
    }

    /** Opened offline, the screen offers Retry; a tap once back online lists the plans. */
    @Test
    public void retryOnceOnlineListsThePlans() throws Exception {
        // The current network info is saved so it can be restored after the offline open.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network info, the app sees no connection while the screen opens.
        shadowOf(network).setActiveNetworkInfo(null);
        PremiumActivity offline = Robolectric.buildActivity(PremiumActivity.class,
                PremiumActivity.createIntent(RuntimeEnvironment.getApplication(), PremiumOpenedEnum.PROFILE)).setup().get();
        View root = offline.getWindow().getDecorView();
        String retry = offline.getString(R.string.retry);
        SignedIn.settle(() -> SignedIn.find(root, TextView.class, retry) != null);
        assertNull(SignedIn.find(root, TextView.class, "14.99"));

        // The network is back before Retry is tapped, so the tap alone must load the plans.
        shadowOf(network).setActiveNetworkInfo(online);
        Finger.tap(SignedIn.find(root, TextView.class, retry));
        SignedIn.settle(() -> SignedIn.find(root, TextView.class, "14.99") != null);
        assertTrue(SignedIn.find(root, TextView.class, "14.99").isShown());
    }

    @Test
    public void unpaidFlowKeepsTheGate() throws Exception {
        buyMonthly();
        // An unpaid flow gives nothing to wait for, so a fixed two seconds pass before checking
        // that nothing changed.
        SignedIn.settle(Duration.ofSeconds(2));

        assertFalse(activity.isFinishing());
        assertFalse(SessionManager.getInstance().getSession().isPremium());
        // Also checked on the server, not only in the local session.
        assertFalse(me.send("GET", "premium", null).get("premium").getAsBoolean());
    }

    @Test
    public void paidFlowUnlocksPremium() throws Exception {
        // Must come before buyMonthly so that the flow it starts is the paid one.
        BillingStore.payNextFlow();
        buyMonthly();
        SignedIn.settle(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(SessionManager.getInstance().getSession().isPremium());
        assertTrue(me.send("GET", "premium", null).get("premium").getAsBoolean());
    }
}
