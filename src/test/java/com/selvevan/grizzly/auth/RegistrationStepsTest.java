/*
 * Walks the sign-up steps under Robolectric against a LocalBackend, checking which screen each
 * step starts. The email step is checked with an address first signed up through AuthApi, which
 * must bring up the existing_email dialog, and then with a fresh one, which must lead to
 * verification and a mail in the backend's outbox. The verification test sends the mailed link
 * back to the open step as a new intent and waits for Continue to be enabled. The helpers fill the
 * first text field, walk the view tree and wait on a condition. Random address suffixes keep each
 * run's addresses unused on the backend.
 */
package com.selvevan.grizzly.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.api.AuthApi;
import app.util.Finger;
import app.util.SignedIn;
import backend.LocalBackend;
import backend.Store;

import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.auth.input_date_of_birth.InputDateOfBirthActivity;
import com.selvevan.grizzly.auth.input_email.InputEmailActivity;
import com.selvevan.grizzly.auth.input_first_name.InputFirstNameActivity;
import com.selvevan.grizzly.auth.input_password.InputPasswordActivity;
import com.selvevan.grizzly.auth.input_role.InputRoleActivity;
import com.selvevan.grizzly.auth.verify_email.VerifyEmailActivity;
import com.selvevan.grizzly.entity.binding.SignUpBEntity;
import com.selvevan.grizzly.entity.request.SignUpSEntity;

import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** First name, the email (a taken one offers the log-in), the verification mail and its link, the password, the date of birth. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationStepsTest {

    /**
     * Fills the first EditText found, sends the done action, runs the main looper, then taps the
     * first MaterialButton; the step's layout has to keep the field and the button first in the
     * views order.
     */
    private static void type(Activity step, String text) {
        EditText field = views(step, EditText.class).get(0);
        field.setText(text);
        // The keyboard's done key hands the text over (the email step reads it only then).
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(views(step, MaterialButton.class).get(0));
    }


    /**
     * Breadth-first walk from the decor view, so index 0 is the matching view nearest the root,
     * and views at the same depth keep their child order.
     */
    private static <T extends android.view.View> java.util.List<T> views(Activity a, Class<T> type) {
        java.util.List<T> out = new java.util.ArrayList<>();
        java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<>();
        todo.add(a.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            android.view.View v = todo.poll();
            if (type.isInstance(v)) out.add(type.cast(v));
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return out;
    }

    /**
     * Waits for a condition for up to 250 rounds of 20 ms, each running main-looper tasks and
     * sleeping, so at most about 5 s; on timeout it just returns, and the caller's assertion
     * fails.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real sleep lets background work such as backend calls go on between looper runs.
            Thread.sleep(20);
        }
    }

    @Test
    public void nameThenEmailThenTheVerificationMail() throws Exception {
        // The backend is read later for the mails it sent.
        LocalBackend backend = LocalBackend.forApp();
        InputFirstNameActivity name = Robolectric.buildActivity(InputFirstNameActivity.class,
                InputFirstNameActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        type(name, "Tester");
        Intent emailStep = shadowOf(name).getNextStartedActivity();
        assertEquals(InputEmailActivity.class.getName(), emailStep.getComponent().getClassName());

        // A taken address offers the log-in instead of going on.
        String taken = "t" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        SignUpBEntity form = new SignUpBEntity();
        form.setEmail(taken);
        form.setPassword("secret1");
        form.setFirstName("Other");
        // Signs up the address straight through AuthApi, so it already exists when typed into the
        // email step.
        AuthApi.getInstance().signUp(Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, new SignUpSEntity(form, "t", "t")).execute();
        InputEmailActivity email = Robolectric.buildActivity(InputEmailActivity.class, emailStep).setup().get();
        type(email, taken);
        // The dialog comes after a backend reply, so the test waits for the fragment with the
        // existing_email tag.
        settle(() -> email.getSupportFragmentManager().findFragmentByTag("existing_email") != null);
        DialogFragment existing = (DialogFragment) email.getSupportFragmentManager().findFragmentByTag("existing_email");
        assertNotNull(existing);
        // The user declines the log-in and types another address.
        Finger.tap(((AlertDialog) existing.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();

        // A free address goes on to the verification step, which mails the link.
        String free = "f" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        type(email, free);
        // The check only peeks, so getNextStartedActivity below still gets the intent.
        settle(() -> shadowOf(email).peekNextStartedActivity() != null);
        Intent verify = shadowOf(email).getNextStartedActivity();
        assertEquals(VerifyEmailActivity.class.getName(), verify.getComponent().getClassName());
        // Setting up the verification step is what sends the mail.
        Robolectric.buildActivity(VerifyEmailActivity.class, verify).setup();
        settle(() -> mail(backend, free) != null);
        assertNotNull("no verification mail to " + free, mail(backend, free));
    }

    @Test
    public void theMailedLinkConfirmsTheAddressAndContinueOpensThePasswordStep() throws Exception {
        LocalBackend backend = LocalBackend.forApp();
        String address = "v" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        ActivityController<VerifyEmailActivity> verify = Robolectric.buildActivity(VerifyEmailActivity.class,
                VerifyEmailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), address)).setup();
        // Continue is checked only after the mail exists, so the step has made its request.
        settle(() -> mail(backend, address) != null);
        TextView next = verify.get().getBinding().hintText;
        assertFalse("Continue before the address is confirmed", next.isEnabled());

        // The user opens the mailed link while the step is open: the system hands it to the open screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(mail(backend, address).link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(VerifyEmailActivity.class.getName(), target.activityInfo.name);
        // singleTop makes the system hand the link to the open step as a new intent instead of
        // starting another, which newIntent below reproduces.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, target.activityInfo.launchMode);
        verify.newIntent(link);
        // Confirming the address goes through the backend, so the test waits for Continue to
        // become enabled.
        settle(next::isEnabled);

        Finger.tap(next);
        assertEquals(InputPasswordActivity.class.getName(), shadowOf(verify.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePasswordStepGoesOnOnceThePasswordIsLongEnough() {
        InputPasswordActivity step = Robolectric.buildActivity(InputPasswordActivity.class,
                InputPasswordActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        EditText field = SignedIn.find(step.getWindow().getDecorView(), EditText.class, "Password");
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        TextView next = SignedIn.find(step.getWindow().getDecorView(), TextView.class, "Next");
        // Typed into the one field, which keeps the focus.
        field.requestFocus();
        field.setText("ab");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a two-letter password goes on", next.isEnabled());
        // Three letters is the shortest length the test shows enabling Next.
        field.setText("abc");
        shadowOf(Looper.getMainLooper()).idle();

        Finger.tap(next);
        assertEquals(InputDateOfBirthActivity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDateStepGoesOnWithTheDateItShows() {
        InputDateOfBirthActivity step = Robolectric.buildActivity(InputDateOfBirthActivity.class,
                InputDateOfBirthActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // No date is picked, so the step goes on with the one it shows at start.
        Finger.tap(step.getBinding().button);
        assertEquals(InputRoleActivity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the first email_verification mail addressed to the given address, or null if none
     * has been sent; the lock on the store keeps the outbox from changing while it is scanned.
     */
    private static Store.Mail mail(LocalBackend backend, String to) {
        synchronized (backend.store) {
            for (Store.Mail mail : backend.store.outbox) {
                if (mail.to.equals(to) && mail.kind.equals("email_verification")) return mail;
            }
        }
        return null;
    }
}
