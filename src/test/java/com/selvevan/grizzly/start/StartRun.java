/*
 * Drives the app under Robolectric as a device would at start-up. launch() seeds a location and a
 * Play services package and creates the manifest's content providers. It then opens the launcher
 * activity and hands off to follow(), which keeps opening the activities the screens start and
 * answering permission prompts until nothing new starts. Every opened activity goes into launched,
 * the one list that follow(), screen() and signIn share; the tests make a new instance for each
 * launch. signIn works the welcome and log-in screens through their views, and settle() moves the
 * main looper along in real time between steps.
 */
package com.selvevan.grizzly.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.os.Build;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.api.AuthApi;
import app.util.Finger;

import com.google.android.gms.common.GoogleApiAvailability;

import com.selvevan.grizzly.entity.binding.SignUpBEntity;
import com.selvevan.grizzly.entity.request.SignUpSEntity;
import com.selvevan.grizzly.enums.TypeEnum;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches the app under Robolectric the way the Android host does: the manifest's launcher
 * intent, then every activity the shown screen starts, until one stays.
 */
final class StartRun {
    /**
     * These names are compared with the screen's class name, so they must follow any rename of
     * these activities.
     */
    static final String MAIN = "com.selvevan.grizzly.activity.MainActivity";
    static final String WELCOME = "com.selvevan.grizzly.activity.WelcomeActivity";
    /**
     * The action Activity.requestPermissions starts; follow() answers such intents instead of
     * opening them.
     */
    static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** Activities launched so far, first the launcher; the last one not finishing is the screen. */
    final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    /**
     * Signs the account in the way a user does: from the welcome screen "sign in", then the log-in
     * form's email, password and button. An account the server doesn't know is first made through
     * the app's sign-up call. Returns the class of the screen the app routes to after signing in.
     */
    String signIn(String email, String password) throws IOException {
        // Sign-up runs before any screen, so the log-in below finds an account whether or not it
        // existed.
        signUpIfNew(email, password);
        Activity welcome = launch();
        if (!welcome.getClass().getName().equals(WELCOME)) {
            throw new IllegalStateException("the start shows " + welcome.getClass().getName() + ", not the welcome screen");
        }
        // Initial state: the primary button switches to sign-in; then the secondary one opens the form.
        Finger.tap(button(welcome, "menuButton"));
        Finger.tap(button(welcome, "closeButton"));
        // Half a second of looper time lets the taps' handlers run and start the form before it is
        // looked for.
        settle(Duration.ofMillis(500));
        Intent form = shadowOf(welcome).getNextStartedActivity();
        if (form == null) {
            throw new IllegalStateException("the welcome screen opened no log-in form");
        }
        open(form);
        // open() appends, so the last controller is the form just opened.
        Activity logIn = launched.get(launched.size() - 1).get();
        List<EditText> fields = new ArrayList<>();
        List<Button> buttons = new ArrayList<>();
        collect(logIn.getWindow().getDecorView(), fields, buttons);
        // Fields and buttons come in tree order: the first two visible fields are taken as email
        // then password, and the last visible clickable button as submit.
        fields.get(0).setText(email);
        fields.get(1).setText(password);
        Finger.tap(buttons.get(buttons.size() - 1));
        // Waits up to 50 × 200 ms, ten seconds, for the form to finish on the server's answer; if
        // the form is still open, its view tree goes into the exception.
        for (int i = 0; i < 50 && !logIn.isFinishing(); i++) {
            settle(Duration.ofMillis(200));
        }
        if (!logIn.isFinishing()) {
            throw new IllegalStateException("sign-in of " + email + " did not finish:\n" + tree(logIn));
        }
        // The form's result goes back to the welcome screen, which routes on; the screen it
        // opens is named, not opened: the session is stored, and the start comes next.
        shadowOf(welcome).receiveResult(form, shadowOf(logIn).getResultCode(), shadowOf(logIn).getResultIntent());
        settle(Duration.ofSeconds(1));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A button of the welcome screen's binding, by its field name. */
    private static View button(Activity welcome, String name) {
        try {
            // The binding is reached by reflection through a public getBinding() and a public
            // field, so renaming either surfaces here as IllegalStateException.
            Object binding = welcome.getClass().getMethod("getBinding").invoke(welcome);
            return (View) binding.getClass().getField(name).get(binding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the welcome screen has no " + name, e);
        }
    }

    /** The app's sign-up call; the server refuses an email it already has, which is fine here. */
    private static void signUpIfNew(String email, String password) throws IOException {
        SignUpBEntity form = new SignUpBEntity();
        form.setEmail(email);
        form.setPassword(password);
        form.setFirstName(email.substring(0, email.indexOf('@')));
        form.setAbout("");
        form.setType(TypeEnum.DADDY);
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        form.setBirthday(birthday.getTime());
        // The response is not read, so a refusal for a known email and a newly made account both
        // go on to sign-in; only an IOException from the call stops the run.
        AuthApi.getInstance()
                .signUp(Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, new SignUpSEntity(form, "start-run", "captcha"))
                .execute();
    }

    /**
     * Walks the tree depth first, skipping any view that isn't VISIBLE along with its whole
     * subtree; a Button counts only if it has a click listener.
     */
    private static void collect(View view, List<EditText> fields, List<Button> buttons) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof Button && view.hasOnClickListeners()) {
            buttons.add((Button) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields, buttons);
            }
        }
    }

    /** Resolves the launcher from the manifest and follows the screens it opens. */
    Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The device's position, which its location provider reports (stubs/server/device).
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.7128);
        here.setLongitude(-74.006);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // The device's Google Play services, which the app checks before registering for pushes.
        PackageInfo services = new PackageInfo();
        services.packageName = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE;
        services.setLongVersionCode(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // Installs Play services at the version code the client library requires, so an
        // availability check finds them current.
        shadowOf(context.getPackageManager()).installPackage(services);
        // Providers are made before the launcher opens, as on a device; each launch() call builds
        // them again.
        installProviders(context);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        open(intent);
        return follow();
    }

    /** Creates the manifest's content providers, as the host does when the app's process starts. */
    private static void installProviders(Context context) {
        try {
            for (ProviderInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("a provider of the manifest can't be made", e);
        }
    }

    /**
     * Opens every activity the current screens start and answers their permission prompts (up to 10
     * hops); returns the screen that stays.
     */
    Activity follow() {
        // At most 10 rounds, each starting with three real seconds of looper time so that server
        // replies and delayed starts arrive.
        for (int hop = 0; hop < 10; hop++) {
            settle(Duration.ofSeconds(3));
            Intent next = null;
            boolean answered = false;
            // Every launched activity is polled, not just the newest, since an earlier screen may
            // start the next one; getNextStartedActivity consumes what it returns, so each start
            // is handled once.
            for (ActivityController<? extends Activity> c : launched) {
                Intent started = shadowOf(c.get()).getNextStartedActivity();
                if (started != null && REQUEST_PERMISSIONS.equals(started.getAction())) {
                    allow(c.get());
                    answered = true;
                } else if (started != null && started.getComponent() == null) {
                    // A system screen (settings, browser): named, not opened.
                    System.out.println("start: the app asks the system for " + started.getAction());
                } else if (started != null) {
                    // If several activities start one in the same round, only the last one found
                    // is opened.
                    next = started;
                }
            }
            // The loop stops after a round that opened nothing and answered no prompt; an answered
            // prompt earns another round so the activity can act on the grant.
            if (next != null) {
                open(next);
            } else if (!answered) {
                break;
            }
        }
        return screen();
    }

    /** Answers the screen's permission prompt as a user does who taps "allow". */
    private static void allow(Activity activity) {
        System.out.println("start: allowed " + String.join(", ", Finger.answerPermissions(activity, true)));
    }

    /** The last launched activity that isn't finishing (or the last one, if all are). */
    Activity screen() {
        // Walks from newest to oldest; e.g. with a finished launcher followed by the welcome
        // screen, it returns the welcome screen.
        for (int i = launched.size() - 1; i >= 0; i--) {
            Activity a = launched.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        // With nothing launched, get(-1) throws IndexOutOfBoundsException.
        return launched.get(launched.size() - 1).get();
    }

    private void open(Intent intent) {
        // An intent without a component would throw a NullPointerException here; follow() opens
        // only intents that have one, and the launcher intent carries one.
        System.out.println("start: launching " + intent.getComponent().getClassName());
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not in the build: " + intent.getComponent().getClassName(), e);
        }
        // setup() runs create, start, post-create, resume and visible, so the activity is fully up
        // before its starts are polled.
        launched.add(Robolectric.buildActivity(type, intent).setup());
    }

    /**
     * Runs the main looper while the app's server calls come back on it, letting the clock move
     * with real time so delayed steps run too.
     */
    static void settle(Duration time) {
        // Bounded by the wall clock. For 500 ms, about 12 turns each idle the looper 20 ms and
        // sleep 20 ms. The looper clock advances alongside real time, and background threads get
        // real time to reply.
        long end = System.currentTimeMillis() + time.toMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag for the caller and stops settling early.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The view tree under the window, one view a line, with ids by resource name and texts. */
    static String tree(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        print(activity.getWindow().getDecorView(), 1, out);
        return out.toString();
    }

    private static void print(View view, int depth, StringBuilder out) {
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        // An id with no resource entry, such as one generated at run time, makes the lookup throw
        // and is printed in hex.
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                out.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        // A gone view is printed without its text or children.
        if (view.getVisibility() == View.GONE) {
            out.append(" (gone)\n");
            return;
        }
        if (view.getVisibility() == View.INVISIBLE) {
            out.append(" (invisible)");
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins over hint: a filled field prints its text, and an empty one prints its
            // hint.
            if (text.getText() != null && text.getText().length() > 0) {
                out.append(" \"").append(text.getText()).append('"');
            } else if (text.getHint() != null) {
                out.append(" hint \"").append(text.getHint()).append('"');
            }
            if (view instanceof CompoundButton) {
                out.append(((CompoundButton) view).isChecked() ? " [on]" : " [off]");
            }
        }
        if (view.getContentDescription() != null) {
            out.append(" desc \"").append(view.getContentDescription()).append('"');
        }
        if (view.hasOnClickListeners()) {
            out.append(" (clickable)");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Draws the window into target/start-<Activity>.png. */
    static File screenshot(Activity activity) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // At least 1×1, because createBitmap rejects a zero side, as on a window not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The file is named by the simple class name, so a second shot of the same activity
        // overwrites the first; target is resolved against the working directory.
        File file = new File("target", "start-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        return file;
    }
}
