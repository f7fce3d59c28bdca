/*
 * A member signed up and signed in on the local backend, with the token and member id stored in
 * the preferences as the sign-in screen stores them. The constructor creates the account, signs in
 * and stores the session; send then calls the backend as this user by putting the token in the
 * Authorization header. The static helpers open the profile hub once the app is connected and
 * holds the own profile, run the main looper while server answers arrive (settle, waitFor), and
 * find views by their text (control, find).
 */
package app.util;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.realtime.FirebaseSessionManager;
import app.realtime.ProfileManager;

import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.EditProfileActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A user signed up on the local backend, with the session stored the way the sign-in screen stores it. */
public final class SignedIn {

    public final LocalBackend backend = LocalBackend.forApp();
    /**
     * The member id from the sign-in answer.
     */
    public final long id;
    /**
     * The access token from the sign-in answer, sent as the Authorization header by send.
     */
    public final String token;

    public SignedIn(String email) throws Exception {
        // The token is still unassigned here, so send reads it as null and the sign-up goes
        // without an Authorization header.
        send("POST", "v2/account", "{\"email\":\"" + email + "\",\"password\":\"pw1\",\"birthday\":\"1990-05-01\","
                + "\"name\":\"me\",\"type\":\"DADDY\",\"device\":\"android\",\"recaptcha_token\":\"t\"}");
        // Also goes out without a token, since the field is assigned only on the next line.
        JsonObject membership = signIn(email, "pw1");
        token = membership.get("access_token").getAsString();
        id = membership.get("id").getAsLong();
        SessionManager.getInstance().getPreferences().setAuthKey(token);
        SessionManager.getInstance().getPreferences().setMemberId(id);
    }

    /** The server's answer to a sign-in with these credentials (an error body when refused). */
    public JsonObject signIn(String email, String password) throws Exception {
        // Email and password go into the JSON text as they are, so they must hold no quotes or
        // backslashes.
        return send("POST", "access_token", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}");
    }

    /** A call to the backend as this user. */
    public JsonObject send(String method, String path, String json) throws Exception {
        // A null json sends no body, as GET needs.
        Request.Builder request = new Request.Builder().url(backend.url() + "/" + path)
                .method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
        // The raw token goes into the header with no scheme word in front of it.
        if (token != null) request.header("Authorization", token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            String body = response.body().string();
            // An empty body reads as an empty object; any other body must be a JSON object, or
            // getAsJsonObject throws.
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** Opens the profile hub on its account section, through the hub's own "account" row. */
    public static EditProfileActivity openAccountSection() throws InterruptedException {
        // Waits for the realtime connection first, then for the own profile, before opening the
        // hub.
        settle(FirebaseSessionManager.getInstance()::isConnected);
        // The signed-in app holds the own profile before the hub opens.
        settle(() -> ProfileManager.getInstance().getProfile() != null);
        EditProfileActivity hub = Robolectric.buildActivity(EditProfileActivity.class,
                EditProfileActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Taps the nearest control holding the hub's account label, as a user would, rather than
        // opening the section directly.
        Finger.tap(control(hub.getWindow().getDecorView(), hub.getString(R.string.account)));
        // The section counts as open once a fragment tagged ACCOUNT is in the hub's fragment
        // manager.
        settle(() -> hub.getSupportFragmentManager().findFragmentByTag("ACCOUNT") != null);
        return hub;
    }

    /** Opens the profile hub on a device that stands at a fixed position the app may read (its maps and editors wait for one). */
    public static EditProfileActivity openHubWithPosition() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // Grants both location permissions before the location exists, so the app may read it when
        // it asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.7128);
        here.setLongitude(-74.006);
        // The location is stamped with the current time, so it counts as current when read.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        settle(FirebaseSessionManager.getInstance()::isConnected);
        settle(() -> ProfileManager.getInstance().getProfile() != null);
        return Robolectric.buildActivity(EditProfileActivity.class, EditProfileActivity.createIntent(app)).setup().get();
    }

    /** Runs the main looper while the app's server calls come back, until done (or 10 s). */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        // The clock moves with real time, so delayed steps and the screen's layout passes run too.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // One more step even when done holds at once, so work posted by the last answer also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Runs the main looper for this long with the clock moving. */
    public static void settle(Duration time) throws InterruptedException {
        long end = System.currentTimeMillis() + time.toMillis();
        // The end is wall-clock time, so settle(Duration.ofSeconds(2)) runs about 200 rounds of
        // the loop above.
        settle(() -> System.currentTimeMillis() >= end);
    }

    /** Runs the main looper until the condition holds; fails when it has not held within 5 s. */
    public static void waitFor(BooleanSupplier condition) {
        // Unlike settle, this fails after 5 s, and idle runs only tasks already due, so delayed
        // steps do not run here.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Where a finger lands on this word: its text when it takes taps, else the row around it that
     * does; an image is found by the word that describes it.
     */
    public static View control(View root, String word) {
        // A TextView whose text or hint contains the word wins; content descriptions are searched
        // only when none is found.
        View view = find(root, TextView.class, word);
        if (view == null) {
            ArrayList<View> described = new ArrayList<>();
            root.findViewsWithText(described, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            view = described.isEmpty() ? null : described.get(0);
        }
        // Climbs from the found view to the first one with a click listener; null when no view on
        // the way to the top takes clicks.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** The first view of this type under root whose text or hint holds the given label. */
    public static <T extends View> T find(View root, Class<T> type, String label) {
        // Only TextViews are matched, so a type that is not a TextView never matches; the type
        // check keeps the cast below valid.
        if (type.isInstance(root) && root instanceof TextView) {
            TextView text = (TextView) root;
            if (text.getText().toString().contains(label) || (text.getHint() != null && text.getHint().toString().contains(label))) {
                return type.cast(root);
            }
        }
        // Depth first, parent before children, in child order; the first match ends the search.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
