/*
 * Turns one raw user map, as read from Firebase, into a FirebaseUser. Each key is read in its own
 * try block, so a missing or mistyped field falls back to a default instead of stopping the parse.
 * Photo sub-maps go to PhotoParser.parsePhoto, and the collected values are written to the entity
 * at the end.
 */
package app.parse;

import app.util.Logger;

import com.selvevan.grizzly.entity.firebase.FirebaseUser;
import com.selvevan.grizzly.entity.photo.PhotoEntity;

import java.util.Map;

public class FirebaseUserParser {

    /**
     * Returns null only when the input is null or not a Map. Otherwise it returns a user every
     * time: an empty map gives id Long.MAX_VALUE, admin false, and a null name and thumbnails.
     */
    public static FirebaseUser parseFirebaseUser(Object o) {

        if (o == null)
            return null;

        Map<String, Object> time_stamp = null;
        try {
            time_stamp = (Map<String, Object>) o;
        } catch (ClassCastException e){
            Logger.log(e.toString());
            return null;
        }

        FirebaseUser firebaseUser = new FirebaseUser();

        Map<String, Object> thumbnails_map = null;
        try {
            thumbnails_map = (Map<String, Object>) time_stamp.get("thumbnails");
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        Map<String, Object> grated_thumbnails_map = null;
        try {
            grated_thumbnails_map = (Map<String, Object>) time_stamp.get("grated_thumbnails");
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        // A photo is parsed only when its key held a map. A missing key or a non-map value leaves
        // the photo null rather than a photo built from defaults.
        PhotoEntity thumbnails = thumbnails_map != null ? PhotoParser.parsePhoto(thumbnails_map) : null;
        PhotoEntity gratedThumbnails = grated_thumbnails_map != null ? PhotoParser.parsePhoto(grated_thumbnails_map) : null;

        boolean admin = false;
        try {
            Boolean adminBoolean = (Boolean) time_stamp.get("admin");
            if (adminBoolean != null)
                admin = adminBoolean;
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        // Long.MAX_VALUE marks an absent id. A number that arrives as another type, such as an
        // Integer, also fails the Long cast and keeps this value.
        long id = Long.MAX_VALUE;
        try {
            Long idLong = (Long) time_stamp.get("id");
            if (idLong != null)
                id = idLong;
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        String display_name = null;
        try {
            display_name = (String) time_stamp.get("display_name");
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        // Online and favorite are passed straight through with no default of their own. A value
        // that is not a Boolean is logged and that setter call is skipped.
        try {
            firebaseUser.setOnline((Boolean) time_stamp.get("online"));
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        try {
            firebaseUser.setFavorite((Boolean) time_stamp.get("favorite"));
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        firebaseUser.setId(id);
        firebaseUser.setDisplayName(display_name);
        firebaseUser.setThumbnails(thumbnails);
        firebaseUser.setmGratedThumbnails(gratedThumbnails);
        firebaseUser.setAdmin(admin);

        return firebaseUser;
    }
}
