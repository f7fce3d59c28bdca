/*
 * Walks one new account end to end under Robolectric. The welcome screen starts the sign-up form,
 * and the test fills its three steps and confirms the check-your-mail dialog. It then checks
 * against the local backend that the password works and the session matches. It also checks that
 * the mailed link leads through VerifyEmailActivity and MainActivity to a verified account. Last,
 * the form's result goes back to the welcome screen, which must start the log-in form with the
 * email filled in. Each step relies on the side effects of the one before, so their order is
 * fixed.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.api.AuthApi;
import app.util.Finger;
import app.util.SessionManager;
import backend.LocalBackend;
import backend.Store;

import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.auth.verify_email.VerifyEmailActivity;
import com.selvevan.grizzly.entity.myprofile.MembershipEntity;
import com.selvevan.grizzly.entity.request.SignInSEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The sign-up form's three steps make the account and mail the address a link that verifies it, and the welcome screen then opens the log-in form filled in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Test
    public void theFormMakesTheAccountAndTheLogInFormComesFilledIn() throws Exception {
        // The test reads the outgoing mail straight from this backend's store.
        LocalBackend backend = LocalBackend.forApp();
        String email = Accounts.newEmail();
        // The welcome screen's secondary button: first the sign-up state, then the form.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                WelcomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        Finger.tap(welcome.getBinding().closeButton);
        Finger.tap(welcome.getBinding().closeButton);
        Intent form = shadowOf(welcome).getNextStartedActivity();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, form).setup().get();
        // Fields and buttons are taken by their order in the view tree, so index 1 as the first
        // name and index 3 as the birthday depend on the layout order.
        List<EditText> fields = Accounts.views(signUp.getWindow().getDecorView(), EditText.class);
        Button next = Accounts.views(signUp.getWindow().getDecorView(), MaterialButton.class).get(0);

        // The form opens in the password field; the birthday field below it opens one picker (its 1990 default is kept), however the tap reaches it.
        signUp.getBinding().passwordInput.setText("secret1");
        assertTrue(signUp.getBinding().passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        EditText birthday = fields.get(3);
        birthday.requestFocus();
        Finger.tap(birthday);
        // Exactly one dialog may be open: focusing the field and then tapping it must not open the
        // picker twice.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Finger.tap(((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        signUp.getBinding().emailInput.setText(email);
        // Without a first name the step stays and a toast asks for it.
        Finger.tap(next);
        // The toast text is compared as a literal string, not a resource.
        assertEquals("Enter your first name.", ShadowToast.getTextOfLatestToast());
        fields.get(1).setText("Tester");
        Finger.tap(next);
        // The type step's radios read the role step's words.
        Finger.tap(withText(signUp, signUp.getString(R.string.daddy)));
        Finger.tap(next);
        signUp.getBinding().aboutInput.requestFocus();
        signUp.getBinding().aboutInput.setText("Hello there");
        Finger.tap(next);
        // The account request ends in the check-your-mail dialog.
        String verifyTitle = signUp.getString(R.string.verifyTitle);
        // Waits until the latest alert dialog carries the verification title; an earlier dialog
        // with another title does not end the wait.
        Accounts.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && verifyTitle.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog verify = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(verifyTitle, String.valueOf(shadowOf(verify).getTitle()));
        Finger.tap(verify.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the dialog must finish the form with RESULT_OK, the result the welcome screen
        // acts on later.
        Accounts.settle(signUp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());

        // The server holds the account under the entered password, and the session is its.
        SignInSEntity credentials = new SignInSEntity();
        credentials.setEmail(email);
        credentials.setPassword("secret1");
        // Signs in through the app's own AuthApi with the device fields Robolectric reports. The
        // returned id must equal the user in the session the sign-up stored.
        MembershipEntity account = AuthApi.getInstance().signIn(Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, credentials).execute().body();
        assertEquals(Long.valueOf(account.getId()), SessionManager.getInstance().getSession().getUser());
        // Before the link is opened, the server still reports the account as unverified.
        assertTrue(account.isUnverified());

        // The sign-up mailed the address a link; the member, signed in, opens it as the host does, and the main screen it leads to verifies the account.
        Store.Mail mail = null;
        // The outbox is read under the store's monitor, and the last mail to this address that
        // carries a link wins.
        synchronized (backend.store) {
            for (Store.Mail m : backend.store.outbox) if (m.to.equals(email) && m.link != null) mail = m;
        }
        assertNotNull("no mail with a link to " + email, mail);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(mail.link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving the browsable VIEW intent through the package manager checks that the manifest
        // routes the link to VerifyEmailActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(VerifyEmailActivity.class.getName(), target.activityInfo.name);
        VerifyEmailActivity opened = Robolectric.buildActivity(VerifyEmailActivity.class, link).setup().get();
        // MainActivity is built from whatever VerifyEmailActivity started. Completion is then
        // awaited by polling a fresh sign-in rather than by reading the screen.
        Robolectric.buildActivity(MainActivity.class, shadowOf(opened).getNextStartedActivity()).setup().get().start();
        Accounts.settle(() -> !unverified(credentials));
        assertFalse(unverified(credentials));

        // Back on the welcome screen, the result opens the log-in form with the new account's email.
        shadowOf(welcome).receiveResult(form, Activity.RESULT_OK, shadowOf(signUp).getResultIntent());
        // A full five-second settle, so the welcome screen has started the log-in activity before
        // it is read.
        Accounts.settle(() -> false);
        Intent logIn = shadowOf(welcome).getNextStartedActivity();
        assertNotNull(logIn);
        LogInActivity filled = Robolectric.buildActivity(LogInActivity.class, logIn).setup().get();
        // The first EditText of the log-in form must hold the new address.
        assertEquals(email, Accounts.views(filled.getWindow().getDecorView(), EditText.class).get(0).getText().toString());
    }

    /** What the server answers at the next sign-in. */
    private static boolean unverified(SignInSEntity credentials) {
        // Each call performs a real sign-in. An IOException becomes an AssertionError so the
        // method can be polled from a lambda.
        try {
            return AuthApi.getInstance().signIn(Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, credentials).execute().body().isUnverified();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The one view on the screen that shows the word. */
    private static View withText(Activity screen, String word) {
        // findViewsWithText matches any view whose text contains the word, ignoring case.
        // Asserting exactly one match guards against a second label that also contains it.
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(word, 1, found.size());
        return found.get(0);
    }
}
