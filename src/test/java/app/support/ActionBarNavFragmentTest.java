package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.realtime.ProfileManager;
import app.util.Finger;
import app.util.SessionManager;
import app.util.SignedIn;

import com.facebook.FacebookActivity;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.EditProfileActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.enums.DeleteReasonsEnum;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;

import device.ShadowFacebookActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The account section of the profile hub against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class ActionBarNavFragmentTest {

    private SignedIn me;
    private EditProfileActivity hub;
    private ViewGroup screen;

    @Before
    public void openAccountSection() throws Exception {
        me = new SignedIn("settings@example.org");
        hub = SignedIn.openAccountSection();
        screen = (ViewGroup) hub.getSupportFragmentManager().findFragmentByTag("ACCOUNT").getView();
    }

    @Test
    public void notificationSwitchReachesTheServer() throws Exception {
        CompoundButton text = SignedIn.find(screen, CompoundButton.class, hub.getString(R.string.message_notification));
        boolean before = ProfileManager.getInstance().getProfile().getNotificationSettings().isText();
        // The switch shows what the server holds, and one tap stores the other value.
        assertEquals(before, text.isChecked());
        Finger.tap(text);
        // The change goes to the server, which hands the profile back through the realtime database.
        SignedIn.settle(() -> ProfileManager.getInstance().getProfile().getNotificationSettings().isText() != before);

        assertEquals(!before, ProfileManager.getInstance().getProfile().getNotificationSettings().isText());
    }

    @Test
    public void appLockSwitchTurnsOnTheLock() throws Exception {
        // A premium user on a device with a secure lock and an enrolled finger.
        SessionManager.getInstance().getSession().setPremium(true);
        shadowOf((KeyguardManager) hub.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        ShadowFingerprintManager fingerprints = Shadow.extract(hub.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        screen = (ViewGroup) SignedIn.openAccountSection().getSupportFragmentManager().findFragmentByTag("ACCOUNT").getView();

        Finger.tap(SignedIn.find(screen, CompoundButton.class, "App lock"));
        assertTrue(SessionManager.getInstance().getPreferences().isFingerprintEnabled());
    }

    @Test
    public void hideAgeIsPremiumForFreeUsers() throws Exception {
        // The hide-age row of a free user opens the premium screen, and nothing is sent.
        Finger.tap(SignedIn.control(screen, hub.getString(R.string.hide_age)));

        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PremiumOpenedEnum.EDIT_PROFILE_HIDE, next.getSerializableExtra("source"));
    }

    @Test
    public void facebookLoginLinksTheAccount() throws Exception {
        // The device's Facebook account, which the Facebook login answers with.
        AccountManager accounts = AccountManager.get(hub);
        Account facebook = new Account("settings@example.org", ShadowFacebookActivity.ACCOUNT_TYPE);
        accounts.addAccountExplicitly(facebook, null, null);
        accounts.setAuthToken(facebook, ShadowFacebookActivity.ACCOUNT_TYPE, "fb-token");

        assertEquals(Activity.RESULT_OK, facebookLogin());
        SignedIn.settle(() -> facebookId() != null);
        assertNotNull(facebookId());
    }

    @Test
    public void cancelledFacebookLoginLinksNothing() throws Exception {
        // No Facebook account on the device: the login ends cancelled.
        assertEquals(Activity.RESULT_CANCELED, facebookLogin());
        SignedIn.settle(Duration.ofSeconds(1));
        assertNull(facebookId());
    }

    @Test
    public void signOutEndsTheSession() throws Exception {
        Finger.tap(SignedIn.control(screen, hub.getString(R.string.sign_out)));
        confirm(hub.getString(R.string.ok));
        SignedIn.settle(hub::isFinishing);

        assertNull(SessionManager.getInstance().getSession().getUser());
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(hub.getPackageManager().getLaunchIntentForPackage(hub.getPackageName()).getComponent(), next.getComponent());
    }

    @Test
    public void deleteAccountRemovesItOnTheServer() throws Exception {
        // The delete-account row asks for a reason, then deletes.
        Finger.tap(SignedIn.control(screen, hub.getString(R.string.delete_account)));
        SignedIn.settle(() -> dialog("RatingDialog") != null);
        Finger.tap(((AlertDialog) dialog("RatingDialog").getDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        SignedIn.settle(hub::isFinishing);

        assertNull(SessionManager.getInstance().getSession().getUser());
        assertEquals("deletedAccountLogin", me.signIn("settings@example.org", "pw1").getAsJsonObject("error").get("type").getAsString());
    }

    @Test
    public void otherDeleteReasonReachesTheServerAsItsOwnKey() throws Exception {
        Finger.tap(SignedIn.control(screen, hub.getString(R.string.delete_account)));
        SignedIn.settle(() -> dialog("RatingDialog") != null);
        AlertDialog reasons = (AlertDialog) dialog("RatingDialog").getDialog();
        Finger.tapRow(reasons.getListView(), DeleteReasonsEnum.OTHER.ordinal());
        Finger.tap(reasons.getButton(AlertDialog.BUTTON_POSITIVE));
        // "Other" asks for the reason in words first.
        SignedIn.settle(() -> dialog("SliderDialog") != null && dialog("SliderDialog").getDialog() != null);
        AlertDialog words = (AlertDialog) dialog("SliderDialog").getDialog();
        SignedIn.find(words.getWindow().getDecorView(), EditText.class, "").setText("moving away");
        Finger.tap(words.getButton(AlertDialog.BUTTON_POSITIVE));
        SignedIn.settle(hub::isFinishing);

        JsonObject sent = me.backend.store.log.stream().filter(e -> "delete_reason".equals(e.get("kind").getAsString())).findFirst().get();
        assertEquals("DeleteReason_5", sent.get("reason").getAsString());
    }

    @Test
    public void blockedUsersListsAndUnblocks() throws Exception {
        for (String email : new String[] {"blocked1@example.org", "blocked2@example.org"}) {
            me.send("POST", "v2/account", "{\"email\":\"" + email + "\",\"password\":\"pw1\",\"birthday\":\"1990-05-01\","
                    + "\"name\":\"b\",\"type\":\"DADDY\",\"device\":\"android\",\"recaptcha_token\":\"t\"}");
            me.send("POST", "block/" + me.signIn(email, "pw1").get("id").getAsLong(), "{}");
        }
        Finger.tap(SignedIn.control(screen, hub.getString(R.string.blocked_users)));
        SignedIn.settle(() -> blockedList() != null && blockedList().getChildCount() == 2);
        assertEquals(2, blockedList().getChildCount());

        // A tap on a row asks to unblock that user.
        Finger.tap(shownClickable(blockedList().getChildAt(0)));
        confirm("Unblock");
        SignedIn.settle(() -> blocked() == 1);
        assertEquals(1, blocked());

        assertTrue(shadowOf(hub).clickMenuItem(R.id.unblock_all_users));
        confirm(hub.getString(R.string.unblock_all_prompt_title));
        SignedIn.settle(() -> blocked() == 0);
        assertEquals(0, blocked());
    }

    @After
    public void forgetProfile() {
        ProfileManager.destroy();
    }

    /** Taps the Facebook row, runs the Facebook login it opens and hands its result back; its result code. */
    private int facebookLogin() {
        Finger.tap(SignedIn.control(screen, hub.getString(R.string.facebook_status_not_connected)));
        Intent login = shadowOf(hub).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), login.getComponent().getClassName());
        FacebookActivity screen = Robolectric.buildActivity(FacebookActivity.class, login).setup().get();
        shadowOf(hub).receiveResult(login, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return shadowOf(screen).getResultCode();
    }

    /** The Facebook link the server holds for this user. */
    private String facebookId() {
        try {
            JsonObject social = me.send("GET", "profiles/" + me.id, null).getAsJsonObject("social");
            return social == null || !social.has("facebook_id") ? null : social.get("facebook_id").getAsString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The blocked-users list once its section shows. */
    private RecyclerView blockedList() {
        for (androidx.fragment.app.Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof BlockedUsersFragment && f.getView() != null) {
                return find(f.getView());
            }
        }
        return null;
    }

    private static RecyclerView find(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View shownClickable(View root) {
        if (root.isShown() && root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownClickable(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Answers the confirmation dialog with the button that carries this text. */
    private void confirm(String button) throws InterruptedException {
        SignedIn.settle(() -> dialog("ConfirmationDialogFragment") != null && dialog("ConfirmationDialogFragment").getDialog() != null);
        Finger.tap(clickable(dialog("ConfirmationDialogFragment").getDialog().getWindow().getDecorView(), button));
        SignedIn.settle(() -> dialog("ConfirmationDialogFragment") == null);
    }

    private int blocked() {
        try {
            return me.send("GET", "blocks/profiles", null).getAsJsonArray("profiles").size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View clickable(View root, String text) {
        if (root instanceof TextView && root.hasOnClickListeners() && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
