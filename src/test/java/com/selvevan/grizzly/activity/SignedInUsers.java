/*
 * Base for activity tests that need several real accounts. It creates users and sends requests to
 * the local backend over HTTP as another member's app would. It also installs one account's token
 * and id as the app's session, polls the main looper until a condition holds, and lists the
 * visible views and texts under a root. A subclass typically calls signUp for each user and makes
 * calls between them. It then calls useSession before building the screen and settles until
 * texts(...) contains a user's name.
 */
package com.selvevan.grizzly.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.SessionManager;
import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Accounts on the shared local backend, and the session the sign-in screen stores. */
abstract class SignedInUsers {

    /**
     * Each test instance gets its backend from forApp(); every request URL is built from its
     * url().
     */
    protected final LocalBackend backend = LocalBackend.forApp();

    /** Signs an account up and in over the backend's own API; returns its MembershipEntity JSON. */
    protected JsonObject signUp(String email) throws Exception {
        call("POST", "v2/account", null, "{\"email\":\"" + email + "\",\"password\":\"pw\",\"birthday\":\"1990-05-01\",\"name\":\""
                + email.substring(0, email.indexOf('@')) + "\",\"type\":\"DADDY\",\"device\":\"android\",\"recaptcha_token\":\"t\"}");
        return call("POST", "access_token", null, "{\"email\":\"" + email + "\",\"password\":\"pw\"}");
    }

    /** A request as another user's app sends it (token in Authorization). */
    protected JsonObject call(String method, String path, String token, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(backend.url() + "/" + path)
                .method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
        // Without a token the request goes out with no Authorization header; with one, the token
        // is the raw header value.
        if (token != null) b.header("Authorization", token);
        try (Response response = new OkHttpClient().newCall(b.build()).execute()) {
            String body = response.body().string();
            // An empty body becomes an empty JsonObject. A body that is not a JSON object throws,
            // and the status code is never checked.
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    protected static String token(JsonObject membership) {
        return membership.get("access_token").getAsString();
    }

    protected static long id(JsonObject membership) {
        return membership.get("id").getAsLong();
    }

    /** Stores the session the way the sign-in screen does. */
    protected static void useSession(JsonObject membership) {
        // Both the auth key and the member id are set from the membership JSON.
        SessionManager.getInstance().getPreferences().setAuthKey(token(membership));
        SessionManager.getInstance().getPreferences().setMemberId(id(membership));
    }

    protected static void settle(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idling the paused main looper and sleeping 10 ms, about five
        // seconds. The condition is checked before each round, and the final idle runs whether or
        // not it held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown views of a type under root, in layout order. */
    protected static <T extends View> List<T> shown(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so children of a GONE or INVISIBLE
        // parent are skipped even when they are visible themselves.
        if (root.getVisibility() != View.VISIBLE) return out;
        if (type.isInstance(root)) out.add(type.cast(root));
        // Depth first, each parent before its children, which gives layout order.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(shown(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** The texts shown under root. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Buttons and edit texts count as well, since they extend TextView.
        for (TextView t : shown(root, TextView.class)) out.add(t.getText().toString());
        return out;
    }
}
