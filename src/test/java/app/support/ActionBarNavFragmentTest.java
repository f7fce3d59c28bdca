package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.realtime.FirebaseSessionManager;
import app.realtime.ProfileManager;
import app.util.SessionManager;
import app.util.SignedIn;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.EditProfileActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** G1, G2, G6, G9, G10: the account section of the profile hub against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class ActionBarNavFragmentTest {

    private SignedIn me;
    private EditProfileActivity hub;
    private ViewGroup screen;

    @Before
    public void openAccountSection() throws Exception {
        me = new SignedIn("settings@example.org");
        SignedIn.settle(FirebaseSessionManager.getInstance()::isConnected);
        // The signed-in app holds the own profile before the hub opens.
        SignedIn.settle(() -> ProfileManager.getInstance().getProfile() != null);
        hub = Robolectric.buildActivity(EditProfileActivity.class,
                EditProfileActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The hub's "account" row opens this section.
        ActionBarFragment sections = (ActionBarFragment) hub.getSupportFragmentManager().findFragmentById(R.id.container_toolbar);
        sections.getBinding().photoLayout.performClick();
        SignedIn.settle(() -> hub.getSupportFragmentManager().findFragmentByTag("ACCOUNT") != null);
        screen = (ViewGroup) hub.getSupportFragmentManager().findFragmentByTag("ACCOUNT").getView();
    }

    @Test
    public void notificationSwitchReachesTheServer() throws Exception {
        CompoundButton text = SignedIn.find(screen, CompoundButton.class, "Text");
        boolean before = ProfileManager.getInstance().getProfile().getNotificationSettings().isText();
        // The switch shows what the server holds, and one tap stores the other value.
        assertEquals(before, text.isChecked());
        assertTrue(text.isShown() && text.isEnabled());
        text.performClick();
        // The change goes to the server, which hands the profile back through the realtime database.
        SignedIn.settle(() -> ProfileManager.getInstance().getProfile().getNotificationSettings().isText() != before);

        assertEquals(!before, ProfileManager.getInstance().getProfile().getNotificationSettings().isText());
    }

    @Test
    public void hideAgeIsPremiumForFreeUsers() throws Exception {
        // The hide-age row of a free user (layout slot 15) opens the premium screen, and nothing is sent.
        screen.getChildAt(15 + 4).performClick();

        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PremiumOpenedEnum.EDIT_PROFILE_HIDE, next.getSerializableExtra("source"));
    }

    @Test
    public void signOutEndsTheSession() throws Exception {
        SignedIn.find(screen, TextView.class, "Action").performClick();
        SignedIn.settle(() -> dialog("ConfirmationDialogFragment") != null);
        View dialog = dialog("ConfirmationDialogFragment").getDialog().getWindow().getDecorView();
        clickable(dialog, hub.getString(R.string.ok)).performClick();
        SignedIn.settle(hub::isFinishing);

        assertNull(SessionManager.getInstance().getSession().getUser());
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(hub.getPackageManager().getLaunchIntentForPackage(hub.getPackageName()).getComponent(), next.getComponent());
    }

    @Test
    public void deleteAccountRemovesItOnTheServer() throws Exception {
        // The last row of the section (layout slot 30) asks for a reason, then deletes.
        screen.getChildAt(30 + 4).performClick();
        SignedIn.settle(() -> dialog("RatingDialog") != null);
        ((AlertDialog) dialog("RatingDialog").getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SignedIn.settle(hub::isFinishing);

        assertNull(SessionManager.getInstance().getSession().getUser());
        assertEquals("deletedAccountLogin", me.signIn("settings@example.org", "pw1").getAsJsonObject("error").get("type").getAsString());
    }

    @After
    public void forgetProfile() {
        ProfileManager.destroy();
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
