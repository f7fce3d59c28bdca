// Stands in for the backend's own-profile endpoints (app.api.ProfileApi: PUT profiles/me/*, notes,
// email, saved filters, featuring). Each change lands in the own-profile node of the realtime
// database, where the app reads it back.
package backend;

import backend.LocalBackend.ApiException;
import backend.LocalBackend.Reply;
import backend.LocalBackend.Request;
import backend.Store.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Handles PUT and PATCH on profiles/me/{field}, notes, email, saved filters and featuring, and
 * returns null for other paths. A field update picks its body key from a table: KEYED fields read
 * "key", VALUED fields read "value", and the switch covers the rest. set() drops the profile key
 * when the sent value is null or missing. Notes, saving a filter, hiding the age and invisible
 * mode answer 403 for an account that is not premium. Every profiles/me change calls
 * store.mirror(me) once update() returns, even for location or online, which change only Account
 * fields.
 */
final class ProfileRoutes implements LocalBackend.Routes {

    /** profiles/me/{path} whose body is {"key": ...}, stored under the profile key of the same name. */
    private static final String[] KEYED = {"type", "build", "relationship_status", "body_hair", "ethnicity"};
    /** profiles/me/{path} whose body is {"value": ...}. */
    private static final String[] VALUED = {"last_tested", "testing_practices", "hiv_status", "sexual_health_strategy",
            "stigma_free", "dh_code", "safer_sex_practices", "testing_reminder"};

    private final Store store;

    ProfileRoutes(Store store) {
        this.store = store;
    }

    @Override
    public Reply handle(Request r) throws ApiException {
        if (r.seg.length >= 3 && r.seg[0].equals("profiles") && r.seg[1].equals("me")
                && (r.method.equals("PUT") || r.method.equals("PATCH"))) {
            Account me = r.me();
            Reply reply = update(me, r, r.path.substring("profiles/me/".length()));
            store.mirror(me);
            return reply;
        }
        if (r.is("POST", "profiles/{id}/note") || r.is("DELETE", "profiles/{id}/note")) {
            Account me = r.me();
            if (!me.premium) throw ApiException.premium("Notes are a premium feature");
            Account other = other(r.idAt(1));
            if (r.method.equals("DELETE")) {
                me.notes.remove(other.id);
            } else {
                JsonElement v = r.only("value");
                me.notes.put(other.id, v == null || v.isJsonNull() ? "" : v.getAsString());
            }
            return Reply.ok();
        }
        if (r.is("PUT", "email")) {
            Account me = r.me();
            if (!me.password.equals(r.str("password"))) throw ApiException.bad("InvalidPassword", "Password is wrong");
            String email = r.str("email");
            if (email == null || !email.contains("@")) throw ApiException.bad("InvalidCredentials", "Not an email address");
            Account holder = store.byEmail(email);
            if (holder != null && holder != me && holder.deletedReason == null) throw ApiException.bad("EmailExists", "Email already registered");
            me.email = email.trim();
            me.emailVerified = false;
            me.profile.addProperty("email", me.email);
            store.mirror(me);
            return Reply.ok();
        }
        if (r.is("POST", "filters")) {
            Account me = r.me();
            if (!me.premium) throw ApiException.premium("Saved filters are a premium feature");
            JsonObject filter = r.body().deepCopy();
            long id = UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
            filter.addProperty("id", id);
            filters(me).add(String.valueOf(id), filter);
            store.mirror(me);
            return Reply.ok();
        }
        if (r.is("DELETE", "filters/{id}")) {
            Account me = r.me();
            if (filters(me).remove(r.seg[1]) == null) throw ApiException.notFound("none", "No such filter");
            store.mirror(me);
            return Reply.ok();
        }
        if (r.is("POST", "profile_featuring")) {
            Account me = r.me();
            // Featuring shows a face on the featured grid: it needs a public photo.
            boolean approved = store.hasPublicPhoto(me);
            me.profile.addProperty("featuring", approved ? "approved" : "rejected");
            if (approved) {
                JsonObject featured = new JsonObject();
                featured.addProperty("expiration", Store.iso(System.currentTimeMillis() + 24 * 3600 * 1000L));
                featured.addProperty("latitude", me.latitude);
                featured.addProperty("longitude", me.longitude);
                me.profile.add("featured", featured);
            }
            store.mirror(me);
            return Reply.ok();
        }
        return null;
    }

    private Reply update(Account me, Request r, String what) throws ApiException {
        JsonObject p = me.profile;
        JsonObject b = r.body();
        for (String k : KEYED) {
            if (what.equals(k)) {
                set(p, k, b.get("key"));
                return Reply.ok();
            }
        }
        for (String k : VALUED) {
            if (what.equals(k)) {
                set(p, k, b.get("value"));
                return Reply.ok();
            }
        }
        switch (what) {
            case "name":
            case "about":
            case "facebook_username":
            case "instagram_username":
                set(p, what, r.only(what));
                return Reply.ok();
            case "username": {
                JsonElement v = r.only("username");
                String name = v == null || v.isJsonNull() ? "" : v.getAsString().trim();
                if (name.isEmpty()) throw ApiException.bad("UsernameAlreadyExists", "Username is empty");
                Account holder = store.byUsername(name);
                if (holder != null && holder != me) throw ApiException.bad("UsernameAlreadyExists", "Username is taken");
                p.addProperty("username", name);
                return Reply.ok();
            }
            case "height":
            case "weight":
                set(p, what, b.get(what));
                return Reply.ok();
            case "looking_for":
            case "sexual_positions":
                set(p, what, b.get("keys"));
                return Reply.ok();
            case "birthday": {
                Integer age = Store.age(r.str("birthday"));
                if (age == null) throw ApiException.bad("InvalidCredentials", "Unreadable birthday");
                if (age < Store.ADULT_AGE) throw ApiException.bad("UserUnderage", "Too young");
                p.addProperty("birthday", r.str("birthday"));
                p.addProperty("age", age);
                return Reply.ok();
            }
            case "preferred_age_range":
                set(p, "preferred_min_age", b.get("min"));
                set(p, "preferred_max_age", b.get("max"));
                return Reply.ok();
            case "age/hide":
                if (!me.premium) throw ApiException.premium("Hiding the age is a premium feature");
                p.addProperty("hide_age", r.bool("enabled"));
                return Reply.ok();
            case "distance/hide":
                p.addProperty("hide_distance", r.bool("enabled"));
                return Reply.ok();
            case "invisible_mode":
                if (!me.premium) throw ApiException.premium("Invisible mode is a premium feature");
                p.addProperty("invisible_mode", r.bool("enabled"));
                return Reply.ok();
            case "smart_photos":
                p.addProperty("has_smart_photos", r.bool("enabled"));
                return Reply.ok();
            case "show_global_grids":
                p.addProperty("show_global_grids", r.bool("enabled"));
                return Reply.ok();
            case "message_phrases":
                if (r.method.equals("PATCH")) {
                    JsonArray phrases = p.has("saved_phrases") ? p.getAsJsonArray("saved_phrases") : new JsonArray();
                    phrases.add(r.str("phrase"));
                    p.add("saved_phrases", phrases);
                } else {
                    set(p, "saved_phrases", b.get("phrases"));
                }
                return Reply.ok();
            case "location":
                me.latitude = b.get("latitude").getAsDouble();
                me.longitude = b.get("longitude").getAsDouble();
                me.hasLocation = true;
                me.customLocation = b.has("custom_location") && b.get("custom_location").getAsBoolean();
                return Reply.ok();
            case "residence":
                set(p, "residence_latitude", b.get("latitude"));
                set(p, "residence_longitude", b.get("longitude"));
                set(p, "residence_label", b.get("label"));
                return Reply.ok();
            case "online":
                me.lastOnline = System.currentTimeMillis();
                return Reply.ok();
            case "facebook": {
                String fbId = "fb" + Long.toHexString(r.str("facebook_access_token") == null ? 0 : r.str("facebook_access_token").hashCode());
                social(p).addProperty("facebook_id", fbId);
                JsonObject o = new JsonObject();
                o.addProperty("facebook_id", fbId);
                return Reply.json(o);
            }
            case "instagram": {
                String token = r.str("instagram_access_token");
                if (token == null || token.isEmpty()) throw ApiException.bad("ErrorInstagram", "No Instagram token");
                String igId = "ig" + Long.toHexString(token.hashCode() & 0xffffffffL);
                JsonObject social = social(p);
                social.addProperty("instagram_id", igId);
                social.addProperty("instagram_name", Store.str(p, "instagram_username") != null ? Store.str(p, "instagram_username") : igId);
                JsonObject o = new JsonObject();
                o.addProperty("instagram_id", igId);
                o.addProperty("instagram", social.get("instagram_name").getAsString());
                return Reply.json(o);
            }
            default:
                throw ApiException.notFound("none", "No profile field " + what);
        }
    }

    /** Sets a profile key, or drops it when the app sends null (a cleared value). */
    private static void set(JsonObject p, String key, JsonElement value) {
        if (value == null || value instanceof JsonNull) {
            p.remove(key);
        } else {
            p.add(key, value.deepCopy());
        }
    }

    private static JsonObject social(JsonObject p) {
        if (!p.has("social")) p.add("social", new JsonObject());
        return p.getAsJsonObject("social");
    }

    private static JsonObject filters(Account me) {
        if (!me.profile.has("filters")) me.profile.add("filters", new JsonObject());
        return me.profile.getAsJsonObject("filters");
    }

    private Account other(long id) throws ApiException {
        Account a = store.account(id);
        if (a == null) throw ApiException.notFound("UserNotFound", "No such user");
        return a;
    }
}
