package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** G1, G2, G9, G10: the account section of the profile hub against the local backend. */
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
        // The hub's section list is left out (a saved state); its "account" row shows this section so.
        ActivityController<EditProfileActivity> controller = Robolectric.buildActivity(EditProfileActivity.class,
                EditProfileActivity.createIntent(RuntimeEnvironment.getApplication())).create(new Bundle());
        hub = controller.get();
        hub.show(ActionBarNavFragment.newInstance(), "ACCOUNT", -1);
        controller.start().postCreate(null).resume().visible();
        screen = (ViewGroup) hub.getSupportFragmentManager().findFragmentByTag("ACCOUNT").getView();
    }

    @Test
    public void notificationSwitchReachesTheServer() throws Exception {
        CompoundButton text = SignedIn.find(screen, CompoundButton.class, "Text");
        boolean before = text.isChecked();
        text.performClick();
        // The change goes to the server, which hands the profile back through the realtime database.
        SignedIn.settle(() -> ProfileManager.getInstance().getProfile().getNotificationSettings().isText() != before);

        assertEquals(!before, ProfileManager.getInstance().getProfile().getNotificationSettings().isText());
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
        // The last row of the section asks for a reason, then deletes.
        screen.getChildAt(34).performClick();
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
