// Stands in for the REST backend's storage: accounts, tokens, profiles, social edges, uploads and
// logs, kept in memory for one LocalBackend. Every method runs under the store's lock.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Store {

    /** A heartbeat comes every 30 minutes while the app is in front; a little slack on top. */
    static final long ONLINE_WINDOW_MS = 35 * 60 * 1000L;
    static final long NEW_USER_MS = 7 * 24 * 3600 * 1000L;
    static final int ADULT_AGE = 18;

    String baseUrl;
    long nextId = 1;
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Blob> blobs = new HashMap<>();
    long nextPhotoId = 1;
    /** Processed snaps by id: {id, token, url, sender_id, receiver_id}. */
    final Map<String, JsonObject> snaps = new LinkedHashMap<>();
    /** Sample gesture images the photo verification asks the user to copy, by id. */
    final Map<String, String> gestures = new LinkedHashMap<>();
    /** Mail the server "sent": verification links, reset links, new passwords. */
    public final List<Mail> outbox = new ArrayList<>();
    /** Append-only logs: reports, support requests, reviews, activities, delete reasons. */
    public final List<JsonObject> log = new ArrayList<>();
    /** The app versions the update check compares against. */
    public String latestVersion = "4.27.1";
    public String minimumVersion = "4.27.1";

    public static final class Account {
        public final long id;
        String email;
        String password;
        final long created = System.currentTimeMillis();
        long lastOnline = created;
        boolean emailVerified;
        String deletedReason;
        boolean premium;
        String subscriptionId;
        double latitude;
        double longitude;
        boolean hasLocation;
        boolean customLocation;
        boolean reviewed;
        /** Age-verification state the server holds for this account. */
        Boolean requiresAgeVerification = false;
        String ageVerificationStatus;
        String ageVerificationReason;
        /** The own-profile node the app reads from the realtime database. */
        final JsonObject profile = new JsonObject();
        final Map<Long, Long> favorites = new LinkedHashMap<>();
        final Map<Long, Long> visitors = new LinkedHashMap<>();
        final Set<Long> blocked = new LinkedHashSet<>();
        final Map<Long, String> notes = new HashMap<>();
        /** Users this account opened its private photos to, with the time. */
        final Map<Long, Long> grants = new LinkedHashMap<>();

        Account(long id) {
            this.id = id;
        }
    }

    static final class Blob {
        final String signature;
        String contentType;
        byte[] data;
        int width;
        int height;

        Blob(String signature, String contentType) {
            this.signature = signature;
            this.contentType = contentType;
        }
    }

    public static final class Mail {
        public final String to;
        public final String kind;
        public final String token;
        /** The link in the mail, on the app's web host (app.res.Links); none for a mail that only informs. */
        public final String link;

        Mail(String to, String kind, String token) {
            this.to = to;
            this.kind = kind;
            this.token = token;
            String path = kind.equals("email_verification") ? "verify-email" : kind.equals("password_reset") ? "reset-password" : null;
            this.link = path == null ? null : "https://www.example.com/" + path + "?u="
                    + java.net.URLEncoder.encode(to, java.nio.charset.StandardCharsets.UTF_8) + "&t=" + token;
        }
    }

    /** A test's own call: premium stays unpaid otherwise, until a verified purchase. */
    public synchronized void setPremium(long userId, boolean premium) {
        account(userId).premium = premium;
    }

    /** A test's own call: the server asks this account to prove its age before going on. */
    public synchronized void requireAgeVerification(long userId) {
        Account a = account(userId);
        a.requiresAgeVerification = true;
        a.ageVerificationStatus = "age_assurance_required";
    }

    /** A test's own call in the reviewer's place: an ID document under review passes, or fails for `issue`. */
    public synchronized void reviewIdDocument(long userId, String issue) {
        Account a = account(userId);
        a.requiresAgeVerification = issue != null;
        // A passed review answers the verified status the app reads ("ai_verified"), not none.
        a.ageVerificationStatus = issue == null ? "ai_verified" : "id_rejected";
        a.ageVerificationReason = issue;
    }

    /** A test's own call in Instagram's place: the photos the server fetched from this account's Instagram. */
    public synchronized void setInstagramPhotos(long userId, JsonArray photos) {
        Account a = account(userId);
        a.profile.add("instagram_photos", photos);
        mirror(a);
    }

    public synchronized Account account(long id) {
        Account a = accounts.get(id);
        return a == null || a.deletedReason != null ? null : a;
    }

    Account byEmail(String email) {
        // A live account wins over deleted ones that held the same address.
        Account deleted = null;
        for (Account a : accounts.values()) {
            if (email != null && email.trim().equalsIgnoreCase(a.email)) {
                if (a.deletedReason == null) return a;
                deleted = a;
            }
        }
        return deleted;
    }

    Account byUsername(String username) {
        for (Account a : accounts.values()) {
            if (a.deletedReason == null && username.equalsIgnoreCase(str(a.profile, "username"))) return a;
        }
        return null;
    }

    Account byToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : account(id);
    }

    Account create(String email, String password) {
        Account a = new Account(nextId++);
        a.email = email.trim();
        a.password = password;
        a.profile.addProperty("id", a.id);
        a.profile.addProperty("email", a.email);
        accounts.put(a.id, a);
        return a;
    }

    String issueToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.id);
        a.lastOnline = System.currentTimeMillis();
        return token;
    }

    void mail(String to, String kind, String token) {
        outbox.add(new Mail(to, kind, token));
    }

    void log(String kind, Account who, JsonObject body) {
        JsonObject entry = body.deepCopy();
        entry.addProperty("kind", kind);
        if (who != null) entry.addProperty("user_id", who.id);
        log.add(entry);
    }

    // ---- uploads ----

    /** An upload URL served by this server; only a PUT carrying its signature may fill it. */
    String newUploadUrl(String container, String contentType) {
        String name = UUID.randomUUID().toString();
        String sig = UUID.randomUUID().toString().replace("-", "");
        blobs.put(container + "/" + name, new Blob(sig, contentType));
        return baseUrl + "/blobs/" + container + "/" + name + "?sig=" + sig;
    }

    /** The uploaded blob behind a URL this server handed out, or null. */
    Blob uploaded(String url) {
        if (url == null || !url.startsWith(baseUrl + "/blobs/")) return null;
        String key = url.substring((baseUrl + "/blobs/").length());
        int q = key.indexOf('?');
        Blob b = blobs.get(q < 0 ? key : key.substring(0, q));
        return b == null || b.data == null ? null : b;
    }

    String putBlob(String container, byte[] data, String contentType) {
        String name = UUID.randomUUID().toString();
        Blob b = new Blob("", contentType);
        b.data = data;
        blobs.put(container + "/" + name, b);
        return baseUrl + "/blobs/" + container + "/" + name;
    }

    // ---- realtime database ----

    /** The single place REST changes reach the realtime database (null removes the node). */
    void realtime(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    /** The conversation rows as last read: the server keeps their other user's favourite and online marks. */
    private DataSnapshot conversations;
    private final ValueEventListener conversationsWatch = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            synchronized (Store.this) {
                conversations = snapshot;
                markConversations();
            }
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    };

    /** Starts (or ends) watching the conversation rows the message queue writes. */
    void watchConversations(boolean on) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("msg_conversations");
        if (on) ref.addValueEventListener(conversationsWatch);
        else ref.removeEventListener(conversationsWatch);
    }

    /** Marks each row's other user as the row's owner's favourite and as online, as this server knows them. */
    void markConversations() {
        if (conversations == null) return;
        for (DataSnapshot rows : conversations.getChildren()) {
            Account owner = account(idIn(rows.getKey()));
            for (DataSnapshot row : rows.getChildren()) {
                Account other = account(idIn(row.getKey()));
                if (owner == null || other == null || !row.hasChild("other_user")) continue;
                String path = "msg_conversations/" + rows.getKey() + "/" + row.getKey() + "/other_user/";
                boolean favorite = owner.favorites.containsKey(other.id);
                if (!Objects.equals(favorite, row.child("other_user/favorite").getValue())) realtime(path + "favorite", favorite);
                if (!Objects.equals(online(other), row.child("other_user/online").getValue())) realtime(path + "online", online(other));
            }
        }
    }

    private static long idIn(String key) {
        return Long.parseLong(key.substring(key.lastIndexOf('-') + 1));
    }

    /** Writes the account's own-profile node, which the app's ProfileManager reads. */
    void mirror(Account a) {
        JsonObject node = a.profile.deepCopy();
        node.addProperty("last_seen", a.lastOnline);
        node.addProperty("metric_units", !a.profile.has("metric_units") || a.profile.get("metric_units").getAsBoolean());
        realtime("usr_profiles_self/user-" + a.id, toJava(node));
    }

    /** JSON to the plain values the database holds: whole numbers as Long, lists, maps. */
    static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(en -> m.put(en.getKey(), toJava(en.getValue())));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(toJava(x)));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        String n = p.getAsNumber().toString();
        return n.contains(".") || n.contains("E") ? (Object) p.getAsDouble() : (Object) p.getAsLong();
    }

    // ---- profile views ----

    /** Profile keys another user sees as they are stored. */
    private static final String[] SHARED = {"id", "name", "username", "about", "type", "weight", "height",
            "build", "body_hair", "ethnicity", "relationship_status", "safer_sex_practices", "hiv_status",
            "testing_practices", "last_tested", "sexual_health_strategy", "stigma_free", "dh_code", "couple",
            "looking_for", "sexual_positions", "instagram_photos", "favorite_artists", "favorite_song",
            "verification", "photo_verification_status2", "social", "preferred_min_age", "preferred_max_age",
            "invisible_mode", "facebook_username", "instagram_username", "residence_label"};

    /** The EncounterUserEntity JSON of `a` as `viewer` sees it; distance from (lat, lng) when given. */
    JsonObject encounter(Account a, Account viewer, Double lat, Double lng) {
        JsonObject o = new JsonObject();
        for (String k : SHARED) {
            if (a.profile.has(k)) o.add(k, a.profile.get(k).deepCopy());
        }
        boolean self = a == viewer;
        if (self || !flag(a.profile, "hide_age")) {
            Integer age = age(str(a.profile, "birthday"));
            if (age != null) o.addProperty("age", age);
        }
        double fromLat = lat != null ? lat : viewer.latitude;
        double fromLng = lng != null ? lng : viewer.longitude;
        if (a.hasLocation && (lat != null || viewer.hasLocation) && (self || !flag(a.profile, "hide_distance"))) {
            o.addProperty("distance", distance(fromLat, fromLng, a.latitude, a.longitude));
        }
        o.add("photos", photosFor(a, viewer));
        o.addProperty("online", online(a));
        o.addProperty("seen", iso(a.lastOnline));
        o.addProperty("new_user", isNew(a));
        o.addProperty("top_user", isTop(a));
        o.addProperty("custom_location", a.customLocation);
        o.addProperty("favorite", viewer.favorites.containsKey(a.id));
        if (viewer.notes.containsKey(a.id)) o.addProperty("note", viewer.notes.get(a.id));
        Long granted = a.grants.get(viewer.id);
        if (granted != null) o.addProperty("album_unblocked_date", iso(granted));
        o.addProperty("rank", (double) popularity(a));
        return o;
    }

    /** Public photos for all; private ones open only to the owner and to users granted access. */
    JsonArray photosFor(Account a, Account viewer) {
        JsonArray out = new JsonArray();
        boolean open = a == viewer || a.grants.containsKey(viewer.id);
        for (JsonElement e : photos(a)) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            boolean accessible = !p.get("private").getAsBoolean() || open;
            p.addProperty("accessible", accessible);
            if (!accessible) {
                p.remove("full");
                p.remove("square");
            }
            out.add(p);
        }
        return out;
    }

    static JsonArray photos(Account a) {
        if (!a.profile.has("photos")) a.profile.add("photos", new JsonArray());
        return a.profile.getAsJsonArray("photos");
    }

    boolean hasPublicPhoto(Account a) {
        for (JsonElement e : photos(a)) {
            if (!e.getAsJsonObject().get("private").getAsBoolean()) return true;
        }
        return false;
    }

    boolean online(Account a) {
        return !flag(a.profile, "invisible_mode") && System.currentTimeMillis() - a.lastOnline < ONLINE_WINDOW_MS;
    }

    boolean isNew(Account a) {
        return System.currentTimeMillis() - a.created < NEW_USER_MS;
    }

    /** How often others favourited or visited the profile. */
    int popularity(Account a) {
        int n = a.visitors.size();
        for (Account o : accounts.values()) {
            if (o.favorites.containsKey(a.id)) n++;
        }
        return n;
    }

    /** Top users: the most popular quarter of the active accounts, among those anyone noticed. */
    boolean isTop(Account a) {
        int mine = popularity(a);
        if (mine == 0) return false;
        int above = 0;
        int total = 0;
        for (Account o : accounts.values()) {
            if (o.deletedReason != null) continue;
            total++;
            if (popularity(o) > mine) above++;
        }
        return above < Math.max(1, total / 4);
    }

    /** Two accounts that must not see each other: either blocked the other. */
    boolean blockedEither(Account a, Account b) {
        return a.blocked.contains(b.id) || b.blocked.contains(a.id);
    }

    // ---- small helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private static final Pattern YMD = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");
    private static final Pattern DMY = Pattern.compile("(\\d{1,2})[./](\\d{1,2})[./](\\d{4})");

    /** Age in whole years of a birthday given as yyyy-MM-dd (optionally with a time), dd.MM.yyyy or MMM d, yyyy. */
    static Integer age(String birthday) {
        if (birthday == null) return null;
        LocalDate date;
        Matcher m = YMD.matcher(birthday);
        if (m.find()) {
            date = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        } else if ((m = DMY.matcher(birthday)).find()) {
            date = LocalDate.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)));
        } else {
            try {
                date = LocalDate.parse(birthday.trim(), DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US));
            } catch (DateTimeParseException e) {
                return null;
            }
        }
        return Period.between(date, LocalDate.now()).getYears();
    }

    /** Great-circle distance in meters. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Addresses whose verification link was followed, with or without an account yet (registration). */
    final Set<String> confirmedEmails = new java.util.HashSet<>();
}
