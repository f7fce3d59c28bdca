package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.time.Duration;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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

/** F1: the premium screen lists the store's plans; buying unlocks premium only when the store is paid. */
@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    private SignedIn me;
    private PremiumActivity activity;

    @Before
    public void openPlans() throws Exception {
        BillingStore.clearPurchases();
        me = new SignedIn("buyer@example.org");
        activity = Robolectric.buildActivity(PremiumActivity.class,
                PremiumActivity.createIntent(RuntimeEnvironment.getApplication(), PremiumOpenedEnum.PROFILE)).setup().get();
        View root = activity.getWindow().getDecorView();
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
        ((View) SignedIn.find(root, TextView.class, "14.99").getParent().getParent()).performClick();
        SignedIn.find(root, Button.class, "Action").performClick();
    }

    /** What premium brings stands in rows above the plans. */
    @Test
    public void featureRowsShow() {
        TextView feature = SignedIn.find(activity.getWindow().getDecorView(), TextView.class, activity.getString(R.string.plan_benefit_elite_one));

        assertNotNull(feature);
        assertTrue(feature.isShown());
    }

    @Test
    public void unpaidFlowKeepsTheGate() throws Exception {
        buyMonthly();
        SignedIn.settle(Duration.ofSeconds(2));

        assertFalse(activity.isFinishing());
        assertFalse(SessionManager.getInstance().getSession().isPremium());
        assertFalse(me.send("GET", "premium", null).get("premium").getAsBoolean());
    }

    @Test
    public void paidFlowUnlocksPremium() throws Exception {
        BillingStore.payNextFlow();
        buyMonthly();
        SignedIn.settle(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(SessionManager.getInstance().getSession().isPremium());
        assertTrue(me.send("GET", "premium", null).get("premium").getAsBoolean());
    }
}
