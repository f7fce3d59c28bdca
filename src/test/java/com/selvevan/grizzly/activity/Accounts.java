/*
 * Makes accounts on the local backend through the app's own AuthApi sign-up call, and offers
 * helpers for screen tests: fresh email addresses, a looper loop that waits for server answers, a
 * search for the shown views of a type, and a reset of the SessionManager singleton. signUp goes
 * through the app's API client, so it reaches whichever backend that client was built for.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.api.AuthApi;
import app.util.SessionManager;

import com.selvevan.grizzly.entity.binding.SignUpBEntity;
import com.selvevan.grizzly.entity.myprofile.MembershipEntity;
import com.selvevan.grizzly.entity.request.SignUpSEntity;
import com.selvevan.grizzly.enums.TypeEnum;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** Accounts on the local backend for the start and sign-in screens' tests, made through the app's sign-up call. */
final class Accounts {

    /**
     * Only static helpers; no instances.
     */
    private Accounts() {
    }

    /** A fresh address each call: the shared backend keeps its accounts across tests. */
    static String newEmail() {
        return "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    static MembershipEntity signUp(String email, String password) throws IOException {
        SignUpBEntity form = new SignUpBEntity();
        form.setEmail(email);
        form.setPassword(password);
        form.setFirstName("Tester");
        form.setAbout("");
        form.setType(TypeEnum.DADDY);
        Calendar birthday = Calendar.getInstance();
        // The birthday is 30 years before the current date.
        birthday.add(Calendar.YEAR, -30);
        form.setBirthday(birthday.getTime());
        return AuthApi.getInstance()
                .signUp(Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, new SignUpSEntity(form, "test", "captcha"))
                .execute().body();
    }

    /** Runs the main looper, with real time passing for the server calls, until done (10 s at most). */
    static void settle(BooleanSupplier done) {
        // At most 500 rounds of 20 ms of looper clock and 20 ms of real time, about 10 s; it does
        // not fail when done never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns at once, skipping the final idle.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Runs what the last answer posted, also when done already held on entry.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown views of a type under root, in layout order (bound layouts drop their tags). */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        // An invisible or gone view prunes its whole subtree, so views under a hidden parent are
        // not returned.
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Children are visited in child order after their parent, which gives layout
                // order.
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** A new SessionManager over this test's application, as in a new process (the singleton outlives a test). */
    static void newProcess() throws ReflectiveOperationException {
        // Nulls the static instance, so the next getInstance builds a new SessionManager from the
        // stored preferences.
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
