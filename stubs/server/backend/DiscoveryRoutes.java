// Stands in for the backend's people endpoints (app.api.UserApi, FavoritesApi, VisitorService,
// ConversationApi): the nearby/discover/global/new/hot/featured grids computed from the stored
// profiles, profile lookup, distance, blocks, favourites, visitors and conversation removal.
package backend;

import backend.LocalBackend.ApiException;
import backend.LocalBackend.Reply;
import backend.LocalBackend.Request;
import backend.Store.Account;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Each grid route gathers accounts through visible, which drops the caller, deleted accounts,
 * accounts blocked either way and invisible ones, then applies that route's predicate and order
 * with the id as tie-breaker. page then slices the list by skip and take and encodes each account
 * through Store.encounter with a 1-based grid_position. The block, favourite and visitor routes
 * edit the sets and maps held on the Account objects directly.
 */
final class DiscoveryRoutes implements LocalBackend.Routes {

    private final Store store;

    DiscoveryRoutes(Store store) {
        this.store = store;
    }

    @Override
    public Reply handle(Request r) throws ApiException {
        if (r.is("POST", "profiles")) return nearby(r);
        if (r.is("POST", "discover_profiles")) return discover(r);
        if (r.is("GET", "global_profiles")) {
            Account me = r.me();
            return page(r, me, visible(me, a -> true, Comparator.comparingLong((Account a) -> -a.lastOnline)), null, null);
        }
        if (r.is("GET", "new_profiles")) {
            Account me = r.me();
            return page(r, me, visible(me, store::isNew, Comparator.comparingLong((Account a) -> -a.created)), null, null);
        }
        if (r.is("GET", "hot_profiles")) {
            Account me = r.me();
            return page(r, me, visible(me, a -> store.popularity(a) > 0, Comparator.comparingInt((Account a) -> -store.popularity(a))), null, null);
        }
        if (r.is("GET", "featured_profiles")) {
            Account me = r.me();
            return page(r, me, visible(me, a -> "approved".equals(Store.str(a.profile, "featuring")),
                    Comparator.comparingLong((Account a) -> -a.lastOnline)), null, null);
        }
        if (r.is("GET", "profiles/{user_id}/distance")) {
            Account me = r.me();
            Account other = visibleTo(me, r.idAt(1));
            JsonObject o = new JsonObject();
            if (other.hasLocation && !Store.flag(other.profile, "hide_distance")) {
                o.addProperty("distance", Store.distance(Double.parseDouble(r.query.get("latitude")),
                        Double.parseDouble(r.query.get("longitude")), other.latitude, other.longitude));
            }
            return Reply.json(o);
        }
        if (r.is("GET", "profiles/{user}")) {
            Account me = r.me();
            Account other;
            if ("username".equals(r.query.get("type"))) {
                other = store.byUsername(r.seg[1]);
                if (other == null || store.blockedEither(me, other)) throw ApiException.notFound("UserNotFound", "No such user");
            } else {
                other = visibleTo(me, r.idAt(1));
            }
            return Reply.json(store.encounter(other, me, null, null));
        }
        if (r.is("GET", "account/behavior")) {
            Account me = r.me();
            JsonObject o = new JsonObject();
            o.addProperty("behavior", reporters(me) >= 3 ? "BAD" : "GOOD");
            return Reply.json(o);
        }
        if (r.is("GET", "blocks/profiles")) {
            Account me = r.me();
            List<Account> blocked = new ArrayList<>();
            for (long id : me.blocked) {
                if (store.account(id) != null) blocked.add(store.account(id));
            }
            return page(r, me, blocked, null, null);
        }
        if (r.is("POST", "block/{user_id}")) {
            Account me = r.me();
            Account other = existing(r.idAt(1));
            me.blocked.add(other.id);
            // A block ends favourites and photo access both ways.
            me.favorites.remove(other.id);
            other.favorites.remove(me.id);
            revoke(me, other);
            revoke(other, me);
            return Reply.ok();
        }
        if (r.is("DELETE", "block/{user_id}")) {
            r.me().blocked.remove(r.idAt(1));
            return Reply.ok();
        }
        if (r.is("DELETE", "blocks")) {
            r.me().blocked.clear();
            return Reply.ok();
        }
        if (r.is("GET", "favorites")) {
            Account me = r.me();
            List<Account> list = new ArrayList<>();
            me.favorites.entrySet().stream().sorted(Map.Entry.<Long, Long>comparingByValue().reversed())
                    .forEach(e -> { Account a = store.account(e.getKey()); if (a != null && !store.blockedEither(me, a)) list.add(a); });
            return page(r, me, list, null, null);
        }
        if (r.is("POST", "favorites/{id}")) {
            Account me = r.me();
            Account other = visibleTo(me, r.idAt(1));
            JsonElement v = r.only("favorite");
            if (v == null || v.isJsonNull() || v.getAsBoolean()) {
                me.favorites.put(other.id, System.currentTimeMillis());
            } else {
                me.favorites.remove(other.id);
            }
            return Reply.ok();
        }
        if (r.is("GET", "visitors")) {
            Account me = r.me();
            List<Account> list = new ArrayList<>();
            me.visitors.entrySet().stream().sorted(Map.Entry.<Long, Long>comparingByValue().reversed())
                    .forEach(e -> { Account a = store.account(e.getKey()); if (a != null && !store.blockedEither(me, a)) list.add(a); });
            return page(r, me, list, null, null);
        }
        if (r.is("POST", "visitors/{user_id}")) {
            Account me = r.me();
            Account other = visibleTo(me, r.idAt(1));
            // Invisible visitors leave no trace; nobody visits himself.
            if (other != me && !Store.flag(me.profile, "invisible_mode")) {
                other.visitors.remove(me.id);
                other.visitors.put(me.id, System.currentTimeMillis());
            }
            return Reply.ok();
        }
        if (r.is("DELETE", "conversations/user/{user_id}")) {
            Account me = r.me();
            store.realtime("msg_conversations/user-" + me.id + "/other-user-" + r.idAt(2), null);
            return Reply.ok();
        }
        return null;
    }

    /** POST profiles: the filter's matches that have a position, nearest first. */
    private Reply nearby(Request r) throws ApiException {
        Account me = r.me();
        JsonObject f = r.body();
        Double lat = num(f, "latitude");
        Double lng = num(f, "longitude");
        double fromLat = lat != null ? lat : me.latitude;
        double fromLng = lng != null ? lng : me.longitude;
        Predicate<Account> match = filter(me, f, fromLat, fromLng).and(a -> a.hasLocation);
        List<Account> list = visible(me, match, Comparator.comparingDouble(a -> Store.distance(fromLat, fromLng, a.latitude, a.longitude)));
        return page(r, me, list, fromLat, fromLng);
    }

    /** POST discover_profiles: the filter's matches, most recently active first. */
    private Reply discover(Request r) throws ApiException {
        Account me = r.me();
        JsonObject f = r.body();
        Double lat = num(f, "latitude");
        Double lng = num(f, "longitude");
        double fromLat = lat != null ? lat : me.latitude;
        double fromLng = lng != null ? lng : me.longitude;
        List<Account> list = visible(me, filter(me, f, fromLat, fromLng), Comparator.comparingLong((Account a) -> -a.lastOnline));
        return page(r, me, list, fromLat, fromLng);
    }

    /** The FilterSEntity rules; a key that is absent or null does not filter. */
    private Predicate<Account> filter(Account me, JsonObject f, double fromLat, double fromLng) {
        Predicate<Account> p = a -> true;
        Double minAge = num(f, "min_age");
        Double maxAge = num(f, "max_age");
        if (minAge != null || maxAge != null) {
            p = p.and(a -> {
                Integer age = Store.age(Store.str(a.profile, "birthday"));
                return age != null && (minAge == null || age >= minAge) && (maxAge == null || age <= maxAge);
            });
        }
        Double distance = num(f, "distance");
        if (distance != null && distance > 0) {
            p = p.and(a -> a.hasLocation && Store.distance(fromLat, fromLng, a.latitude, a.longitude) <= distance);
        }
        String name = f.has("name") && !f.get("name").isJsonNull() ? f.get("name").getAsString().trim().toLowerCase() : "";
        if (!name.isEmpty()) {
            p = p.and(a -> contains(Store.str(a.profile, "name"), name) || contains(Store.str(a.profile, "username"), name));
        }
        for (String k : new String[]{"type", "safer_sex_practices", "hiv_status", "body_hair", "build", "ethnicity"}) {
            List<String> wanted = LocalBackend.strings(f.get(k));
            if (!wanted.isEmpty()) p = p.and(a -> wanted.contains(Store.str(a.profile, k)));
        }
        for (String k : new String[]{"looking_for", "sexual_positions"}) {
            List<String> wanted = LocalBackend.strings(f.get(k));
            if (!wanted.isEmpty()) p = p.and(a -> LocalBackend.strings(a.profile.get(k)).stream().anyMatch(wanted::contains));
        }
        for (String k : new String[]{"dh_code", "stigma_free"}) {
            if (Store.flag(f, k)) p = p.and(a -> Store.flag(a.profile, k));
        }
        if (Store.flag(f, "active")) p = p.and(store::online);
        if (Store.flag(f, "new_users")) p = p.and(store::isNew);
        if (Store.flag(f, "top_users")) p = p.and(store::isTop);
        if (Store.flag(f, "public_photos")) p = p.and(store::hasPublicPhoto);
        p = p.and(range(f, "weight"));
        p = p.and(range(f, "height"));
        if (Store.flag(f, "preferred_age_range")) {
            // Only people whose preferred age range takes in the searcher's age.
            Integer myAge = Store.age(Store.str(me.profile, "birthday"));
            p = p.and(a -> myAge == null
                    || (!a.profile.has("preferred_min_age") || myAge >= a.profile.get("preferred_min_age").getAsInt())
                    && (!a.profile.has("preferred_max_age") || myAge <= a.profile.get("preferred_max_age").getAsInt()));
        }
        return p;
    }

    private static Predicate<Account> range(JsonObject f, String key) {
        Double min = num(f, key + "_min");
        Double max = num(f, key + "_max");
        if (min == null && max == null) return a -> true;
        return a -> {
            Double v = num(a.profile, key);
            return v != null && (min == null || v >= min) && (max == null || v <= max);
        };
    }

    /** Live accounts other than me, not blocked either way, not invisible, matching, in order. */
    private List<Account> visible(Account me, Predicate<Account> match, Comparator<Account> order) {
        return store.accounts.values().stream()
                .filter(a -> a != me && a.deletedReason == null && !store.blockedEither(me, a))
                .filter(a -> !Store.flag(a.profile, "invisible_mode"))
                .filter(match).sorted(order.thenComparingLong(a -> a.id))
                .collect(Collectors.toList());
    }

    /** take/skip paging; grid_position numbers the items so the next skip is the last position. */
    private Reply page(Request r, Account me, List<Account> list, Double lat, Double lng) {
        int take = Math.max(0, r.intQuery("take", 30));
        int skip = Math.max(0, r.intQuery("skip", 0));
        List<JsonObject> out = new ArrayList<>();
        for (int i = skip; i < Math.min(list.size(), skip + take); i++) {
            JsonObject o = store.encounter(list.get(i), me, lat, lng);
            o.addProperty("grid_position", i + 1);
            out.add(o);
        }
        return Reply.list(out, store.isNew(me), store.isTop(me));
    }

    private Account existing(long id) throws ApiException {
        Account a = store.account(id);
        if (a == null) throw ApiException.notFound("UserNotFound", "No such user");
        return a;
    }

    private Account visibleTo(Account me, long id) throws ApiException {
        Account a = existing(id);
        if (store.blockedEither(me, a)) throw ApiException.notFound("UserNotFound", "No such user");
        return a;
    }

    private void revoke(Account owner, Account viewer) {
        if (owner.grants.remove(viewer.id) != null) {
            PhotoRoutes.writeAccess(store, owner, viewer, false);
        }
    }

    private long reporters(Account me) {
        return store.log.stream()
                .filter(e -> "report".equals(Store.str(e, "kind")) && String.valueOf(me.id).equals(Store.str(e, "reported_user_id")))
                .map(e -> Store.str(e, "user_id")).distinct().count();
    }

    private static boolean contains(String s, String part) {
        return s != null && s.toLowerCase().contains(part);
    }

    static Double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }
}
