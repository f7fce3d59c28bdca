package com.selvevan.grizzly.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.api.AuthApi;
import backend.LocalBackend;
import backend.Store;

import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.auth.input_email.InputEmailActivity;
import com.selvevan.grizzly.auth.input_first_name.InputFirstNameActivity;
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

/** A9, A10, A11: first name, then the email (a taken one offers the log-in), then the verification mail. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationStepsTest {

    private static void type(Activity step, String text) {
        EditText field = views(step, EditText.class).get(0);
        field.setText(text);
        // The keyboard's done key hands the text over (the email step reads it only then).
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        views(step, MaterialButton.class).get(0).performClick();
    }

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

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void nameThenEmailThenTheVerificationMail() throws Exception {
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
        AuthApi.getInstance().signUp(Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, new SignUpSEntity(form, "t", "t")).execute();
        InputEmailActivity email = Robolectric.buildActivity(InputEmailActivity.class, emailStep).setup().get();
        type(email, taken);
        settle(() -> email.getSupportFragmentManager().findFragmentByTag("existing_email") != null);
        assertNotNull(email.getSupportFragmentManager().findFragmentByTag("existing_email"));

        // A free address goes on to the verification step, which mails the link.
        String free = "f" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        type(email, free);
        settle(() -> shadowOf(email).peekNextStartedActivity() != null);
        Intent verify = shadowOf(email).getNextStartedActivity();
        assertEquals(VerifyEmailActivity.class.getName(), verify.getComponent().getClassName());
        Robolectric.buildActivity(VerifyEmailActivity.class, verify).setup();
        settle(() -> mailed(backend, free));
        assertTrue("no verification mail to " + free, mailed(backend, free));
    }

    private static boolean mailed(LocalBackend backend, String to) {
        synchronized (backend.store) {
            for (Store.Mail mail : backend.store.outbox) {
                if (mail.to.equals(to) && mail.kind.equals("email_verification")) return true;
            }
        }
        return false;
    }
}
