/*
 * Drives the welcome screen in Robolectric against a LocalBackend that every test creates first
 * with forApp(). It then checks visible views, started activities, the session held by
 * SessionManager, and what reached the backend's store. Work that finishes off the main thread is
 * awaited by polling, either through Accounts.settle with a condition or through a hand-written
 * loop over the store's log. Lists in the store are read under the store's monitor. The Google
 * tests start from continueWithGoogle. The new-account test builds each step's activity from the
 * intent the previous step started, so its steps must run in that order.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.api.ApiClientBackendTest;
import app.ui.binding.ActivityWelcomeSw600dpBinding;
import app.util.Finger;
import app.util.LegacyMigrator;
import app.util.SessionManager;
import backend.LocalBackend;
import backend.Store;

import com.google.gson.JsonObject;
import com.selvevan.grizzly.auth.input_date_of_birth.InputDateOfBirthActivity;
import com.selvevan.grizzly.auth.input_email.InputEmailActivity;
import com.selvevan.grizzly.auth.input_first_name.InputFirstNameActivity;
import com.selvevan.grizzly.auth.input_password.InputPasswordActivity;
import com.selvevan.grizzly.auth.input_role.InputRoleActivity;
import com.selvevan.grizzly.auth.verify_email.VerifyEmailActivity;

import device.ShadowGoogleSignInClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The welcome screen's states, its buttons and the guest activity it logs; saved sessions; Google sign-in and a new Google account's sign-up steps. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void signInStateShowsOneButtonAndBackReturnsToTheTwo() throws Exception {
        LocalBackend backend = LocalBackend.forApp();
        // The log length is taken before the screen opens so that the scan below looks only at
        // entries this test caused.
        int logged = backend.store.log.size();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                WelcomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // In the first state the menu and close buttons show and the back button is hidden.
        assertEquals(View.VISIBLE, welcome.getBinding().menuButton.getVisibility());
        assertEquals(View.VISIBLE, welcome.getBinding().closeButton.getVisibility());
        assertEquals(View.GONE, welcome.getBinding().backButton.getVisibility());

        // The menu tap switches to the sign-in state: the menu button hides, and the avatar and
        // back button appear.
        Finger.tap(welcome.getBinding().menuButton);
        assertEquals(View.GONE, welcome.getBinding().menuButton.getVisibility());
        assertEquals(View.VISIBLE, welcome.getBinding().avatarImage.getVisibility());
        assertEquals(View.VISIBLE, welcome.getBinding().backButton.getVisibility());

        // Back leaves the sign-in state rather than the screen, so the menu button returns.
        welcome.onBackPressed();
        assertEquals(View.VISIBLE, welcome.getBinding().menuButton.getVisibility());
        assertEquals(View.GONE, welcome.getBinding().avatarImage.getVisibility());

        // Opening the screen tells the server a guest is about to sign in.
        JsonObject guest = null;
        // This polls up to 100 times. Each pass advances the main looper by 50 ms and sleeps 20 ms
        // of real time, so the test gives up after at least 2 seconds of real waiting.
        for (int i = 0; i < 100 && guest == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            synchronized (backend.store) {
                // The scan starts at the saved length and stops at the first entry whose kind is
                // guest_activity.
                for (int j = logged; j < backend.store.log.size() && guest == null; j++) {
                    if ("guest_activity".equals(backend.store.log.get(j).get("kind").getAsString())) guest = backend.store.log.get(j);
                }
            }
        }
        assertTrue("no guest activity reached the server", guest != null);
        assertEquals("sign_in", guest.get("type").getAsString());
    }

    @Test
    public void signInStateOpensTheLogInForm() {
        LocalBackend.forApp();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                WelcomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // After the menu tap, the close button opens the log-in form; from the first state,
        // continueWithGoogle shows it leads to sign-up instead.
        Finger.tap(welcome.getBinding().menuButton);
        Finger.tap(welcome.getBinding().closeButton);
        // The looper is idled so a start posted from the tap is recorded before the next started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent form = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), form.getComponent().getClassName());
    }

    @Test
    public void aSavedLegacyLogInSignsInSilentlyAndGoesOnToOnboarding() throws Exception {
        LocalBackend.forApp();
        Accounts.newProcess();
        String email = Accounts.newEmail();
        long id = Accounts.signUp(email, "secret1").getId();
        // What the old app left behind, moved over the way the app's migrator does it.
        RuntimeEnvironment.getApplication().getSharedPreferences("titanium", Context.MODE_PRIVATE).edit()
                .putString("userField", email).putString("pwdField", "secret1").commit();
        new LegacyMigrator(RuntimeEnvironment.getApplication()).migrate();

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                WelcomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The test waits until the welcome screen finishes, which it does after leaving for the
        // next screen.
        Accounts.settle(welcome::isFinishing);

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        // The signed-in user is the account created above, matched by id.
        assertEquals(Long.valueOf(id), SessionManager.getInstance().getSession().getUser());
        // A legacy sign-in is expected to leave no refresh token in the preferences.
        assertNull(SessionManager.getInstance().getPreferences().getRefreshToken());
    }

    @Test
    public void aSavedSessionTheServerNoLongerKnowsIsReported() throws Exception {
        LocalBackend.forApp();
        Accounts.newProcess();
        // The saved session's token is one this backend never issued in the test, so checking it
        // fails.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, WelcomeActivity.createIntentWithSession(
                RuntimeEnvironment.getApplication(), "expired-token", "device-1", "old@example.com")).setup().get();
        // The test waits for any alert dialog to appear.
        Accounts.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog for the dead session", dialog);
        // The shadow's title is a CharSequence, so it is turned into a String before it is
        // compared with the string resource fetched through the activity.
        assertEquals(welcome.getString(2132017549), String.valueOf(shadowOf(dialog).getTitle()));
    }

    @Test
    public void aDeadSavedSessionIsReportedOnlyOnceWhenTheUserComesBack() throws Exception {
        LocalBackend.forApp();
        Accounts.newProcess();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, WelcomeActivity.createIntentWithSession(
                RuntimeEnvironment.getApplication(), "expired-token", "device-1", "old@example.com")).setup();
        Accounts.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button dismisses the first report before the activity goes through the
        // background-and-back cycle.
        Finger.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        // The user switches to another app and back.
        welcome.pause().stop().restart().resume();
        // The real time is taken here so the wait below can end after 2000 ms when no new dialog
        // appears. That is the outcome expected.
        long back = System.currentTimeMillis();
        Accounts.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog || System.currentTimeMillis() - back > 2000);

        // If the dialog is still the same object, no second report was shown.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void continueWithGoogleSignsAnExistingAccountStraightIn() throws Exception {
        LocalBackend.forApp();
        String email = Accounts.newEmail();
        // The account exists on the backend before the Google account with the same email is added
        // to the device.
        long id = Accounts.signUp(email, "secret1").getId();
        // The Google account on the device, which Google sign-in answers with.
        AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(
                new Account(email, ShadowGoogleSignInClient.ACCOUNT_TYPE), null, null);

        WelcomeActivity welcome = continueWithGoogle();
        Accounts.settle(welcome::isFinishing);

        assertEquals(Long.valueOf(id), SessionManager.getInstance().getSession().getUser());
        assertEquals(OnboardingActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void continueWithGoogleTakesANewAccountThroughTheStepsAndSignsItIn() throws Exception {
        LocalBackend backend = LocalBackend.forApp();
        String google = Accounts.newEmail();
        AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(
                new Account(google, ShadowGoogleSignInClient.ACCOUNT_TYPE), null, null);
        WelcomeActivity welcome = continueWithGoogle();
        // In the sign-up state the back button acts as the Google control and shows its word.
        assertEquals("Continue with Google", welcome.getBinding().backButton.binding.titleText.getText().toString());
        // The minimum width must be at least 48 dp converted to pixels: at density 2.0 that is 96
        // px.
        assertTrue(welcome.getBinding().backButton.getMinimumWidth() >= 48 * welcome.getResources().getDisplayMetrics().density);

        // The server asks for the values a new account needs, so the steps open.
        Accounts.settle(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // Each step is built from the intent the previous screen started. peekNextStartedActivity
        // waits without consuming it, and getNextStartedActivity takes it.
        InputFirstNameActivity name = Robolectric.buildActivity(InputFirstNameActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        name.getBinding().editText.setText("Gina");
        Finger.tap(name.getBinding().button);

        String address = Accounts.newEmail();
        InputEmailActivity email = Robolectric.buildActivity(InputEmailActivity.class, shadowOf(name).getNextStartedActivity()).setup().get();
        email.getBinding().inputField.setText(address);
        // The done action is sent to the field before the submit tap.
        email.getBinding().inputField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Finger.tap(email.getBinding().submitButton);
        Accounts.settle(() -> shadowOf(email).peekNextStartedActivity() != null);

        ActivityController<VerifyEmailActivity> verify = Robolectric.buildActivity(VerifyEmailActivity.class, shadowOf(email).getNextStartedActivity()).setup();
        // The test waits until the backend's outbox holds a verification mail to the address typed
        // above.
        Accounts.settle(() -> mail(backend, address) != null);
        // The mail's link is delivered to the running verify screen as a new VIEW intent, as
        // though the user had opened it.
        verify.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(mail(backend, address).link)));
        // The hint text becomes tappable only once verification is done, so the test waits for it
        // to be enabled.
        Accounts.settle(verify.get().getBinding().hintText::isEnabled);
        Finger.tap(verify.get().getBinding().hintText);

        InputPasswordActivity password = Robolectric.buildActivity(InputPasswordActivity.class, shadowOf(verify.get()).getNextStartedActivity()).setup().get();
        password.getBinding().inputField.setText("secret1");
        Finger.tap(password.getBinding().submitButton);

        InputDateOfBirthActivity birthday = Robolectric.buildActivity(InputDateOfBirthActivity.class, shadowOf(password).getNextStartedActivity()).setup().get();
        // DatePicker months count from zero, so month 4 is May; this is why the profile below
        // expects 1980-05-17.
        birthday.getBinding().datePicker.updateDate(1980, 4, 17);
        Finger.tap(withText(birthday, "Confirm"));

        InputRoleActivity role = Robolectric.buildActivity(InputRoleActivity.class, shadowOf(birthday).getNextStartedActivity()).setup().get();
        // The tap goes to the row that holds the word, which is the text view's parent.
        View mister = (View) withText(role, "Mister").getParent();
        // The looper is idled so the row is laid out and has a height before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the Mister row has no height", mister.getHeight() > 0);
        Finger.tap(mister);
        Finger.tap(withText(role, "Confirm"));

        // Confirm returns to the welcome screen, which sends the kept values and signs the new account in.
        WelcomeActivity back = Robolectric.buildActivity(WelcomeActivity.class, shadowOf(role).getNextStartedActivity()).setup().get();
        Accounts.settle(back::isFinishing);
        Long user = SessionManager.getInstance().getSession().getUser();
        assertNotNull(user);
        // The profile node is read back as a map of field names to values.
        Map<?, ?> profile = (Map<?, ?>) ApiClientBackendTest.ownProfileNode(user);
        assertEquals("Gina", profile.get("name"));
        // The role chosen on screen as Mister is stored as MISTER.
        assertEquals("MISTER", profile.get("type"));
        // Only the date prefix is compared, so any time part after it does not matter.
        assertTrue(String.valueOf(profile.get("birthday")).startsWith("1980-05-17"));
        assertEquals(OnboardingActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void continueWithGoogleWithoutAnAccountSignsNothingIn() throws Exception {
        LocalBackend.forApp();
        WelcomeActivity welcome = continueWithGoogle();
        // The condition is never true, so nothing ends the settling early and every pending step
        // gets its chance before the checks.
        Accounts.settle(() -> false);

        assertNull(SessionManager.getInstance().getSession().getUser());
        // With no device account, no next screen is started and no user is in the session.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp")
    public void onATabletTheGoogleControlShowsItsWord() {
        LocalBackend.forApp();
        WelcomeActivity welcome = continueWithGoogle();
        assertTrue(welcome.getBinding() instanceof ActivityWelcomeSw600dpBinding);
        assertEquals("Continue with Google", welcome.getBinding().backButton.binding.titleText.getText().toString());
    }

    /** The one view on the screen that shows the word. */
    private static View withText(Activity screen, String word) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(word, 1, found.size());
        return found.get(0);
    }

    /**
     * This returns the first verification mail in the outbox addressed to the given email, or null
     * while none has arrived. The outbox is read under the store's monitor, so it can be polled as
     * a settle condition.
     */
    private static Store.Mail mail(LocalBackend backend, String to) {
        synchronized (backend.store) {
            for (Store.Mail mail : backend.store.outbox) {
                if (mail.to.equals(to) && mail.kind.equals("email_verification")) return mail;
            }
        }
        return null;
    }

    /** The welcome screen's sign-up state, then its Google button. */
    private static WelcomeActivity continueWithGoogle() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                WelcomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // From the first state, the close button switches to sign-up, where the back button starts
        // Google sign-in.
        Finger.tap(welcome.getBinding().closeButton);
        Finger.tap(welcome.getBinding().backButton);
        return welcome;
    }
}
