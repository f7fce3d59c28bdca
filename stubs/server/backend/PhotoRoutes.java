// Stands in for the backend's media endpoints (app.api.PhotoApi, PhotoAccessService,
// PhotoSnapService, VideoSnapService, VerificationApi, AuthApi's delete-private/delete-recent) and
// for the blob storage behind the upload URLs it hands out (PUT to fill, GET to load).
package backend;

import backend.LocalBackend.ApiException;
import backend.LocalBackend.Reply;
import backend.LocalBackend.Request;
import backend.Store.Account;
import backend.Store.Blob;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Handles upload URLs, photos, private-album grants, snaps and selfie or document checks, and
 * returns null for any other path so the next family can try. An upload takes two calls: a GET for
 * an upload URL from Store.newUploadUrl, then a PUT to blobs/{container}/{name} whose sig query
 * must equal the blob's signature. The process, snap and verification calls then accept only a URL
 * that store.uploaded resolves. Changes to an account's photos or profile end with
 * store.mirror(me), and each grant change writes the usr_granted_access realtime node for that
 * owner and viewer. The gesture images are drawn once and kept in store.gestures.
 */
final class PhotoRoutes implements LocalBackend.Routes {

    private final Store store;

    PhotoRoutes(Store store) {
        this.store = store;
    }

    @Override
    public Reply handle(Request r) throws ApiException {
        if (r.seg.length == 3 && r.seg[0].equals("blobs")) return blob(r);
        if (r.is("GET", "photos/generate/sas_url")) return sas(r, "photos", r.query.getOrDefault("contentType", "image/jpeg"));
        if (r.is("GET", "snaps/generate/sas_url")) return sas(r, "snaps", r.query.getOrDefault("contentType", "image/jpeg"));
        if (r.is("GET", "video_snaps/generate/sas_url")) return sas(r, "videos", r.query.getOrDefault("contentType", "video/mp4"));
        if (r.is("POST", "photos/process")) return process(r);
        if (r.is("PUT", "photos/{id}/make_private") || r.is("PUT", "photos/{id}/make_public")) {
            Account me = r.me();
            photo(me, r.idAt(1)).addProperty("private", r.seg[2].equals("make_private"));
            store.mirror(me);
            return Reply.ok();
        }
        if (r.is("DELETE", "photos/{id}")) {
            Account me = r.me();
            Store.photos(me).remove(photo(me, r.idAt(1)));
            store.mirror(me);
            return Reply.ok();
        }
        if (r.is("POST", "delete-private")) {
            Account me = r.me();
            List<String> ids = idsIn(r.body());
            Store.photos(me).asList().removeIf(p -> p.getAsJsonObject().get("private").getAsBoolean()
                    && ids.contains(p.getAsJsonObject().get("id").getAsString()));
            store.mirror(me);
            return Reply.ok();
        }
        if (r.is("POST", "delete-recent")) {
            Account me = r.me();
            List<String> keys = idsIn(r.body());
            // Keys name the media as "snap-12" or "video-7".
            store.snaps.values().removeIf(s -> Store.str(s, "sender_id").equals(String.valueOf(me.id))
                    && keys.stream().anyMatch(k -> k.equals(Store.str(s, "id")) || k.endsWith("-" + Store.str(s, "id"))));
            return Reply.ok();
        }
        if (r.is("PUT", "photos")) return reorder(r);
        if (r.is("POST", "photos/private_access/{user_id}")) {
            Account me = r.me();
            Account other = store.account(r.idAt(2));
            if (other == null || store.blockedEither(me, other)) throw ApiException.notFound("UserNotFound", "No such user");
            boolean access = r.bool("access");
            if (access) {
                me.grants.put(other.id, System.currentTimeMillis());
            } else {
                me.grants.remove(other.id);
            }
            writeAccess(store, me, other, access);
            return Reply.ok();
        }
        if (r.is("POST", "photos/has-private-photo-access")) {
            Account me = r.me();
            String otherId = r.str("other_user_id");
            Account other = otherId == null ? null : store.account(Long.parseLong(otherId));
            JsonObject o = new JsonObject();
            o.addProperty("has_private_photo_access", other != null && other.grants.containsKey(me.id));
            return Reply.json(o);
        }
        if (r.is("GET", "photos/get_access_list/received")) {
            Account me = r.me();
            List<Account> owners = new ArrayList<>();
            for (Account a : store.accounts.values()) {
                if (a.deletedReason == null && a.grants.containsKey(me.id)) owners.add(a);
            }
            owners.sort((x, y) -> Long.compare(y.grants.get(me.id), x.grants.get(me.id)));
            return accessPage(r, me, owners, false);
        }
        if (r.is("GET", "photos/get_access_list/unblocked_for")) {
            Account me = r.me();
            List<Account> viewers = new ArrayList<>();
            me.grants.keySet().forEach(id -> { if (store.account(id) != null) viewers.add(store.account(id)); });
            Collections.reverse(viewers);
            return accessPage(r, me, viewers, true);
        }
        if (r.is("POST", "photos/revoke_all_private_access")) {
            Account me = r.me();
            for (Long id : new ArrayList<>(me.grants.keySet())) {
                me.grants.remove(id);
                Account other = store.account(id);
                if (other != null) writeAccess(store, me, other, false);
            }
            return Reply.ok();
        }
        if (r.is("POST", "snaps/process")) return snap(r, "photo_url");
        if (r.is("POST", "video_snaps/process")) return snap(r, "video_url");
        if (r.is("GET", "profile_verification/photo")) {
            r.me();
            JsonObject o = new JsonObject();
            JsonArray images = new JsonArray();
            gestures().forEach((id, url) -> {
                JsonObject img = new JsonObject();
                img.addProperty("id", Long.parseLong(id));
                img.addProperty("image_url", url);
                images.add(img);
            });
            o.add("images", images);
            o.addProperty("sas_url", store.newUploadUrl("verification", r.query.getOrDefault("contentType", "image/jpeg")));
            return Reply.json(o);
        }
        if (r.is("POST", "profile_verification/photo")) {
            Account me = r.me();
            // The selfie must have been uploaded to our URL, copying a gesture we handed out.
            boolean approved = store.uploaded(r.str("photo_url")) != null && gestures().containsKey(r.str("id"));
            JsonObject verification = new JsonObject();
            verification.addProperty("photo", approved ? "approved" : "rejected");
            me.profile.add("verification", verification);
            me.profile.addProperty("photo_verification_status2", approved ? "verified" : "rejected");
            store.mirror(me);
            return Reply.ok();
        }
        if (r.is("GET", "age-verification/selfie")) {
            r.me();
            JsonObject o = new JsonObject();
            o.addProperty("token", store.newUploadUrl("age", "image/jpeg"));
            JsonArray gestures = new JsonArray();
            gestures().forEach((id, url) -> {
                JsonObject g = new JsonObject();
                g.addProperty("photo_id", Long.parseLong(id));
                g.addProperty("guide_url", url);
                gestures.add(g);
            });
            o.add("gestures", gestures);
            return Reply.json(o);
        }
        if (r.is("POST", "age-verification/selfie")) {
            Account me = r.me();
            // The age check passes on a selfie uploaded to our URL that copies a gesture we showed.
            boolean passed = store.uploaded(r.str("filename")) != null && gestures().containsKey(r.str("id"));
            me.ageVerificationStatus = passed ? "ai_verified" : "selfie_rejected";
            me.ageVerificationReason = null;
            if (passed) me.requiresAgeVerification = false;
            return Reply.ok();
        }
        if (r.is("GET", "age-verification/document")) {
            r.me();
            JsonObject o = new JsonObject();
            o.addProperty("token", store.newUploadUrl("age", "image/jpeg"));
            return Reply.json(o);
        }
        if (r.is("POST", "age-verification/document")) {
            Account me = r.me();
            if (store.uploaded(r.str("filename")) == null) throw ApiException.bad("none", "No document was uploaded");
            // An ID document waits for a person to review it.
            me.ageVerificationStatus = "id_under_review";
            me.ageVerificationReason = null;
            return Reply.ok();
        }
        return null;
    }

    /** Upload URLs: a PUT with the right signature fills the blob; a GET loads it. */
    private Reply blob(Request r) throws ApiException {
        Blob b = store.blobs.get(r.seg[1] + "/" + r.seg[2]);
        if (b == null) throw ApiException.notFound("none", "No such blob");
        if (r.method.equals("PUT")) {
            if (!b.signature.equals(r.query.get("sig"))) throw new ApiException(403, "none", "Bad upload signature");
            b.data = r.bytes;
            if (r.contentType != null && !r.contentType.startsWith("application/json")) b.contentType = r.contentType;
            return new Reply(201, "text/plain", null);
        }
        if (!r.method.equals("GET") || b.data == null) throw ApiException.notFound("none", "Nothing uploaded here");
        return new Reply(200, b.contentType, b.data);
    }

    private Reply sas(Request r, String container, String contentType) throws ApiException {
        r.me();
        JsonObject o = new JsonObject();
        o.addProperty("sas_url", store.newUploadUrl(container, contentType));
        return Reply.json(o);
    }

    /** Turns an uploaded image into a profile photo with a square thumbnail. */
    private Reply process(Request r) throws ApiException {
        Account me = r.me();
        String url = r.str("photo_url");
        Blob b = store.uploaded(url);
        if (b == null) throw ApiException.bad("none", "Nothing was uploaded to " + url);
        JsonObject p = new JsonObject();
        p.addProperty("id", store.nextPhotoId++);
        p.addProperty("private", r.bool("private"));
        p.addProperty("accessible", true);
        // The app sends the face box as "hd"; the photo stays whole, the square crop is cut out.
        String whole = url.split("\\?")[0];
        p.addProperty("full", whole);
        p.addProperty("square", crop(b, r.body().get("square"), whole));
        Store.photos(me).add(p);
        store.mirror(me);
        return Reply.json(p);
    }

    /** The crop box {top_left_x, top_left_y, width, height} of the image; the original if it can't be read. */
    private String crop(Blob b, JsonElement box, String original) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(b.data));
            if (img == null || box == null || !box.isJsonObject()) return original;
            JsonObject c = box.getAsJsonObject();
            int x = Math.max(0, c.get("top_left_x").getAsInt());
            int y = Math.max(0, c.get("top_left_y").getAsInt());
            int w = Math.min(img.getWidth() - x, c.get("width").getAsInt());
            int h = Math.min(img.getHeight() - y, c.get("height").getAsInt());
            if (w <= 0 || h <= 0) return original;
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            out.getGraphics().drawImage(img.getSubimage(x, y, w, h), 0, 0, null);
            return store.putBlob("photos", jpeg(out), "image/jpeg");
        } catch (IOException | RuntimeException e) {
            return original;
        }
    }

    /**
     * PUT photos {public:[id], private:[id]}: the new order of the photos. The app sends all of
     * them in "public" with no "private" list; privacy changes only through make_private/make_public.
     */
    private Reply reorder(Request r) throws ApiException {
        Account me = r.me();
        JsonArray photos = Store.photos(me);
        JsonArray ordered = new JsonArray();
        for (String side : new String[]{"public", "private"}) {
            for (String id : LocalBackend.strings(r.body().get(side))) {
                JsonObject p = photo(me, Long.parseLong(id));
                if (!ordered.contains(p)) ordered.add(p);
            }
        }
        photos.forEach(p -> { if (!ordered.contains(p)) ordered.add(p); });
        me.profile.add("photos", ordered);
        store.mirror(me);
        return Reply.ok();
    }

    /** A snap for a chat message: the uploaded media becomes a URL with a view token. */
    private Reply snap(Request r, String key) throws ApiException {
        Account me = r.me();
        Account receiver = store.account(Long.parseLong(r.query.getOrDefault("receiverId", "0")));
        if (receiver == null || store.blockedEither(me, receiver)) throw ApiException.notFound("UserNotFound", "No such receiver");
        String url = r.str(key);
        if (store.uploaded(url) == null) {
            throw ApiException.bad(key.equals("video_url") ? "InvalidVideoSnapToken" : "InvalidSnapToken", "Nothing was uploaded");
        }
        JsonObject s = new JsonObject();
        s.addProperty("id", store.nextPhotoId++);
        s.addProperty("token", UUID.randomUUID().toString());
        s.addProperty("url", url.substring(0, url.indexOf('?') < 0 ? url.length() : url.indexOf('?')));
        s.addProperty("sender_id", String.valueOf(me.id));
        s.addProperty("receiver_id", String.valueOf(receiver.id));
        store.snaps.put(s.get("id").getAsString(), s);
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "token", "url"}) out.add(k, s.get(k));
        return Reply.json(out);
    }

    private Reply accessPage(Request r, Account me, List<Account> list, boolean grantedByMe) {
        int take = Math.max(0, r.intQuery("take", 30));
        int skip = Math.max(0, r.intQuery("skip", 0));
        List<JsonObject> out = new ArrayList<>();
        for (int i = skip; i < Math.min(list.size(), skip + take); i++) {
            Account a = list.get(i);
            JsonObject o = store.encounter(a, me, null, null);
            if (grantedByMe) o.addProperty("album_unblocked_date", Store.iso(me.grants.get(a.id)));
            o.addProperty("grid_position", i + 1);
            out.add(o);
        }
        return Reply.list(out, store.isNew(me), store.isTop(me));
    }

    /** The realtime node the viewer's chat watches for the owner's private album. */
    static void writeAccess(Store store, Account owner, Account viewer, boolean access) {
        Map<String, Object> node = new HashMap<>();
        node.put("private_photos", access);
        store.realtime("usr_granted_access/" + owner.id + "/" + viewer.id, node);
    }

    private static JsonObject photo(Account me, long id) throws ApiException {
        for (JsonElement e : Store.photos(me)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw ApiException.notFound("none", "No such photo");
    }

    /** Ids in a body whose key the app's entity names: every string or number in it. */
    private static List<String> idsIn(JsonObject body) {
        List<String> ids = new ArrayList<>();
        body.entrySet().forEach(e -> {
            if (e.getValue().isJsonArray()) ids.addAll(LocalBackend.strings(e.getValue()));
        });
        return ids;
    }

    /** The sample gestures, drawn once per server: a hand count the selfie should show. */
    private Map<String, String> gestures() {
        if (store.gestures.isEmpty()) {
            for (int n = 1; n <= 3; n++) {
                BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, 120, 120);
                g.setColor(Color.DARK_GRAY);
                for (int f = 0; f < n; f++) g.fillRect(20 + f * 30, 20, 18, 80);
                g.dispose();
                try {
                    store.gestures.put(String.valueOf(n), store.putBlob("gestures", jpeg(img), "image/jpeg"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return store.gestures;
    }

    private static byte[] jpeg(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }
}
