// Stands in for the backend's account endpoints (app.api.AuthApi, AccountApi, PremiumApi,
// ReportService, FirebaseApi, InstagramApi, AppUpdateService and ProfileApi's app-level calls):
// sign-up, sign-in, tokens, email and password flows, premium, settings, logs.
package backend;

import backend.LocalBackend.ApiException;
import backend.LocalBackend.Reply;
import backend.LocalBackend.Request;
import backend.Store.Account;
import com.android.billingclient.api.PlayDeveloperApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

/**
 * Answers each request by testing method-and-path pairs in order and returns null when none
 * matches, so an unmatched request falls through to whatever else handles routes. Every route
 * reads and writes the one shared Store: accounts, tokens, the outbox of mails and the log.
 * Sign-in, sign-up and Google sign-in all end in membership, which issues a token and mirrors the
 * account. The email and reset flows work only through mails already in the outbox, matched by
 * kind and token.
 */
final class AccountRoutes implements LocalBackend.Routes {

    /** The subscriptions the app's billing code sells. */
    static final List<String> SKUS = Arrays.asList("com.daddyhunt.mister.premium.sub.7d",
            "com.daddyhunt.mister.premium.sub.1m", "com.daddyhunt.mister.premium.sub.3m",
            "com.daddyhunt.mister.premium.sub.1y");

    private final Store store;

    AccountRoutes(Store store) {
        this.store = store;
    }

    @Override
    public Reply handle(Request r) throws ApiException {
        if (r.is("POST", "access_token")) return signIn(r);
        if (r.is("POST", "v2/account")) return signUp(r);
        if (r.is("POST", "google/signIn")) return googleSignIn(r);
        if (r.is("POST", "guest/activity")) {
            store.log("guest_activity", null, r.body());
            return Reply.ok();
        }
        if (r.is("PUT", "password")) {
            Account me = r.me();
            if (!me.password.equals(r.str("old_password"))) throw ApiException.bad("InvalidPassword", "Old password is wrong");
            me.password = required(r, "new_password");
            return Reply.ok();
        }
        if (r.is("POST", "password/reset")) {
            Account a = store.byEmail(r.str("email"));
            if (a == null || a.deletedReason != null) throw ApiException.notFound("EmailNotFound", "No account with this email");
            store.mail(a.email, "password_reset", UUID.randomUUID().toString());
            return Reply.ok();
        }
        if (r.is("PUT", "password/reset")) return completeReset(r);
        if (r.is("GET", "account/email/exists")) {
            Account a = store.byEmail(r.query.get("email"));
            JsonObject o = new JsonObject();
            o.addProperty("hasEmail", a != null && a.deletedReason == null);
            return Reply.json(o);
        }
        if (r.is("GET", "account/email/verify/send")) {
            // Registration verifies an address before its account exists, so any address gets the link.
            String to = r.query.get("email");
            if (to == null || !to.contains("@")) throw ApiException.bad("InvalidCredentials", "Not an email address");
            String token = UUID.randomUUID().toString();
            store.mail(to.trim(), "email_verification", token);
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            return Reply.json(o);
        }
        if (r.is("PUT", "profile_verification/email/confirm")) {
            String token = first(r, "token", "t");
            Store.Mail mail = findMail("email_verification", token);
            if (mail == null) throw ApiException.bad("InvalidCredentials", "Unknown verification link");
            Account a = store.byEmail(mail.to);
            if (a != null) a.emailVerified = true;
            store.confirmedEmails.add(mail.to.toLowerCase());
            return Reply.ok();
        }
        if (r.is("GET", "account/email/verify")) {
            Store.Mail mail = findMail("email_verification", r.query.get("token"));
            JsonObject o = new JsonObject();
            o.addProperty("isVerify", mail != null && store.confirmedEmails.contains(mail.to.toLowerCase()));
            return Reply.json(o);
        }
        if (r.is("GET", "account/check")) return checkAccount(r);
        if (r.is("PUT", "account/put_metric_units")) {
            Account me = r.me();
            me.profile.addProperty("metric_units", r.bool("value"));
            store.mirror(me);
            return Reply.ok();
        }
        if (r.is("PUT", "account/notification_settings")) {
            Account me = r.me();
            JsonObject settings = new JsonObject();
            r.body().entrySet().forEach(e -> settings.add(e.getKey().replaceFirst("^notification_", ""), e.getValue()));
            me.profile.add("notification_settings", settings);
            store.mirror(me);
            return Reply.ok();
        }
        if (r.is("POST", "account/delete_reason")) return deleteAccount(r);
        if (r.is("GET", "premium")) {
            JsonObject o = new JsonObject();
            o.addProperty("premium", r.me().premium);
            o.addProperty("subscription_android_monthly", SKUS.get(1));
            o.addProperty("subscription_android_quarterly", SKUS.get(2));
            o.addProperty("subscription_android_yearly", SKUS.get(3));
            return Reply.json(o);
        }
        if (r.is("POST", "purchases/android")) return purchase(r);
        if (r.is("POST", "reports")) {
            Account me = r.me();
            String reported = r.str("reported_user_id");
            if (reported == null || store.account(Long.parseLong(reported)) == null) {
                throw ApiException.notFound("UserNotFound", "No such user");
            }
            store.log("report", me, r.body());
            return Reply.ok();
        }
        if (r.is("POST", "reviews")) {
            Account me = r.me();
            me.reviewed = true;
            store.log("review", me, r.body());
            return Reply.ok();
        }
        if (r.is("POST", "support/request")) {
            store.log("support_request", r.me(), r.body());
            return Reply.ok();
        }
        if (r.is("POST", "user/activity")) {
            store.log("user_activity", r.me(), r.body());
            return Reply.ok();
        }
        if (r.is("POST", "app_settings")) return appSettings(r);
        if (r.is("GET", "account/age-verification")) {
            Account me = r.me();
            JsonObject o = new JsonObject();
            o.addProperty("requiresVerification", me.requiresAgeVerification);
            o.addProperty("status", me.ageVerificationStatus);
            o.addProperty("reason", me.ageVerificationReason);
            return Reply.json(o);
        }
        if (r.is("GET", "app/update_state")) {
            String v = r.query.getOrDefault("app_version", "0");
            JsonObject o = new JsonObject();
            o.addProperty("data", compare(v, store.minimumVersion) < 0 ? "forced_update"
                    : compare(v, store.latestVersion) < 0 ? "soft_update" : "no_update");
            return Reply.json(o);
        }
        if (r.is("GET", "firebase/console")) {
            Account me = r.me();
            JsonObject o = new JsonObject();
            o.addProperty("token", store.issueToken(me));
            return Reply.json(o);
        }
        if (r.is("GET", "instagram/photos")) {
            Account me = r.me();
            JsonObject o = new JsonObject();
            o.add("instagram_photos", me.profile.has("instagram_photos") ? me.profile.get("instagram_photos") : new JsonArray());
            return Reply.json(o);
        }
        return null;
    }

    /** Email and password; the account must exist, match and not be deleted. */
    private Reply signIn(Request r) throws ApiException {
        // The app's sign-in body sends both fields, the unused one empty.
        String email = blankToNull(r.str("email"));
        String username = blankToNull(r.str("username"));
        // A saved legacy session signs in with what its login field held: a username or an email.
        Account a = email != null ? store.byEmail(email) : username == null ? null
                : store.byUsername(username) != null ? store.byUsername(username) : store.byEmail(username);
        if (a == null || !a.password.equals(r.str("password"))) {
            throw new ApiException(401, "InvalidCredentials", "Email or password is wrong");
        }
        if (a.deletedReason != null) {
            throw new ApiException(403, "deletedAccountLogin", "The account was deleted")
                    .with("userId", a.id).with("reasonDeletion", a.deletedReason);
        }
        locate(a, r);
        return membership(a);
    }

    private Reply signUp(Request r) throws ApiException {
        String email = required(r, "email");
        String password = required(r, "password");
        if (!email.contains("@")) throw ApiException.bad("InvalidCredentials", "Not an email address");
        // The app signs the email as sha1("<length>-<email>"); a body that fails it was not sent by the app.
        String sig = r.str("sig");
        if (sig != null && !sig.equalsIgnoreCase(sha1Hex(email.length() + "-" + email))) {
            throw ApiException.bad("InvalidCredentials", "Bad signature");
        }
        Account existing = store.byEmail(email);
        if (existing != null && existing.deletedReason == null) throw ApiException.bad("EmailExists", "Email already registered");
        Integer age = Store.age(required(r, "birthday"));
        if (age == null) throw ApiException.bad("InvalidCredentials", "Unreadable birthday").with("required_values", List.of("birthday"));
        if (age < Store.ADULT_AGE) throw ApiException.bad("UserUnderage", "Too young to sign up");
        Account a = store.create(email, password);
        store.mail(a.email, "email_verification", UUID.randomUUID().toString());
        fillNewProfile(a, r);
        locate(a, r);
        store.mirror(a);
        Reply reply = membership(a);
        JsonObject o = JsonParser.parseString(new String(reply.body, StandardCharsets.UTF_8)).getAsJsonObject();
        o.add("riskAnalysis", assess(r.str("recaptcha_token")));
        return Reply.json(o);
    }

    /**
     * The sign-up's reCAPTCHA assessment: a token the reCAPTCHA stand-in issued for the sign-up
     * action ("<site key>:signup:<nonce>", base64) passes; anything else looks automated.
     */
    private static JsonObject assess(String token) {
        String raw = "";
        try {
            raw = token == null ? "" : new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notBase64) {
            // raw stays empty: not a token the SDK issued
        }
        String[] parts = raw.split(":");
        boolean human = parts.length == 3 && parts[1].equals("signup");
        JsonObject o = new JsonObject();
        // Only two fixed scores come out here, 0.9 for a token that splits into three parts with
        // "signup" second and 0.1 for anything else, whereas a reCAPTCHA Enterprise assessment
        // grades risk anywhere from 0.0 to 1.0 and lists reasons only for what its own analysis
        // finds.
        o.addProperty("score", human ? 0.9 : 0.1);
        JsonArray reasons = new JsonArray();
        if (!human) reasons.add("AUTOMATION");
        o.add("reasons", reasons);
        return o;
    }

    /** Google (and the Facebook path) sign in by the email the provider vouched for. */
    private Reply googleSignIn(Request r) throws ApiException {
        String email = required(r, "token");
        Account a = store.byEmail(email);
        if (a != null && a.deletedReason != null) {
            throw new ApiException(403, "deletedAccountLogin", "The account was deleted")
                    .with("userId", a.id).with("reasonDeletion", a.deletedReason);
        }
        if (a == null) {
            // A new account needs these first; the app asks the user for them and sends them again.
            List<String> missing = new ArrayList<>();
            for (String k : new String[]{"name", "birthday", "type"}) {
                if (blankToNull(r.str(k)) == null) missing.add(k);
            }
            if (!missing.isEmpty()) throw ApiException.bad("InvalidCredentials", "Required values missing").with("required_values", missing);
            a = store.create(email, UUID.randomUUID().toString());
            a.emailVerified = true;
            fillNewProfile(a, r);
            store.mirror(a);
        }
        return membership(a);
    }

    private void fillNewProfile(Account a, Request r) {
        JsonObject p = a.profile;
        for (String k : new String[]{"name", "about", "birthday", "type"}) {
            if (r.str(k) != null) p.addProperty(k, r.str(k));
        }
        p.addProperty("metric_units", !r.body().has("metric_units") || r.body().get("metric_units").getAsBoolean());
        JsonObject notifications = new JsonObject();
        for (String k : new String[]{"text", "photo", "instagram", "location", "shoutout", "market", "feeling", "relationship", "remote", "birthday"}) {
            notifications.addProperty(k, true);
        }
        p.add("notification_settings", notifications);
        p.add("photos", new JsonArray());
        Integer age = Store.age(r.str("birthday"));
        if (age != null) p.addProperty("age", age);
    }

    /** Sign-in style bodies carry the device position; the grids measure from it. */
    private void locate(Account a, Request r) {
        if (r.body().has("latitude") && r.body().has("longitude")) {
            double lat = r.body().get("latitude").getAsDouble();
            double lng = r.body().get("longitude").getAsDouble();
            if (lat != 0 || lng != 0) {
                a.latitude = lat;
                a.longitude = lng;
                a.hasLocation = true;
            }
        }
    }

    private Reply membership(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("access_token", store.issueToken(a));
        o.addProperty("has_photo", Store.photos(a).size() > 0);
        o.addProperty("is_unverified", !a.emailVerified);
        o.addProperty("is_new_user", store.isNew(a));
        o.addProperty("is_elligible_for_introductory_offer", !a.premium && a.subscriptionId == null);
        Integer age = Store.age(Store.str(a.profile, "birthday"));
        if (age != null) o.addProperty("age", age);
        o.addProperty("has_instagram", a.profile.has("social") && a.profile.getAsJsonObject("social").has("instagram_id"));
        o.addProperty("has_premium", a.premium);
        o.addProperty("admin", false);
        store.mirror(a);
        return Reply.json(o);
    }

    /** A saved session's token (or user id) still names a live account; a deleted one says why. */
    private Reply checkAccount(Request r) throws ApiException {
        List<String> values = r.headers("Authorization");
        for (String v : values) {
            Long id = store.tokens.get(v);
            if (id == null && v.matches("\\d+")) id = Long.parseLong(v);
            Account a = id == null ? null : store.accounts.get(id);
            if (a != null && a.deletedReason != null) {
                throw new ApiException(403, "deletedAccountLogin", "The account was deleted")
                        .with("userId", a.id).with("reasonDeletion", a.deletedReason);
            }
            if (a != null) return Reply.ok();
        }
        throw new ApiException(401, "InvalidAccessToken", "No live account for this session");
    }

    /** The reset link (u = email, t = token) mails a new password and voids the old one. */
    private Reply completeReset(Request r) throws ApiException {
        Store.Mail mail = findMail("password_reset", r.str("t"));
        if (mail == null || !mail.to.equalsIgnoreCase(r.str("u"))) throw ApiException.bad("InvalidCredentials", "Unknown reset link");
        Account a = store.byEmail(mail.to);
        a.password = UUID.randomUUID().toString().substring(0, 10);
        store.outbox.remove(mail);
        store.mail(a.email, "new_password", a.password);
        return Reply.ok();
    }

    /** The user's own deletion: tokens die, the profile disappears from every list. */
    private Reply deleteAccount(Request r) throws ApiException {
        Account me = r.me();
        store.log("delete_reason", me, r.body());
        me.deletedReason = "user";
        store.tokens.values().removeIf(id -> id == me.id);
        store.realtime("usr_profiles_self/user-" + me.id, null);
        return Reply.ok();
    }

    private Reply purchase(Request r) throws ApiException {
        Account me = r.me();
        String sku = r.str("subscription_id");
        String token = r.str("purchase_token");
        // Play confirms the token: only a purchase the store holds makes the account premium.
        if (!SKUS.contains(sku) || token == null || !PlayDeveloperApi.isPurchased(sku, token)) {
            throw ApiException.bad("InvalidPurchase", "The store holds no such purchase");
        }
        me.premium = true;
        me.subscriptionId = sku;
        JsonObject o = new JsonObject();
        o.addProperty("active", true);
        o.addProperty("subscription_id", sku);
        return Reply.json(o);
    }

    private Reply appSettings(Request r) throws ApiException {
        // The splash step sends this before anyone signs in too: then there is no account to place.
        Account me = r.headers("Authorization").isEmpty() ? null : r.me();
        if (me != null) locate(me, r);
        JsonObject o = new JsonObject();
        o.addProperty("grated_photo", false);
        // Ask for a store review once, after the account has been around for a day.
        o.addProperty("should_review", me != null && !me.reviewed && System.currentTimeMillis() - me.created > 24 * 3600 * 1000L);
        JsonArray tabs = new JsonArray();
        for (String t : new String[]{"nearby", "discover", "global", "new", "hot", "featured"}) tabs.add(t);
        o.add("grid_tabs", tabs);
        o.addProperty("firebase_database_logs_interval", 0);
        return Reply.json(o);
    }

    private Store.Mail findMail(String kind, String token) {
        for (Store.Mail m : store.outbox) {
            if (m.kind.equals(kind) && m.token.equals(token)) return m;
        }
        return null;
    }

    private static String first(Request r, String... keys) {
        for (String k : keys) {
            if (r.str(k) != null) return r.str(k);
        }
        return null;
    }

    private static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s;
    }

    private static String required(Request r, String key) throws ApiException {
        String v = r.str(key);
        if (v == null || v.trim().isEmpty()) {
            throw ApiException.bad("InvalidCredentials", key + " is required").with("required_values", List.of(key));
        }
        return v;
    }

    /** Hex like the app's AppUtils.sha1Hex, which drops leading zeros. */
    static String sha1Hex(String s) {
        try {
            return new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
