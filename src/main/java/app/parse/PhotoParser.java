/*
 * Builds PhotoEntity objects from raw photo maps, either one map or a whole list;
 * FirebaseUserParser uses parsePhoto for a user's thumbnail maps. Each field is read in its own
 * try block and falls back to a default on failure.
 */
package app.parse;

import app.util.Logger;

import com.selvevan.grizzly.entity.photo.PhotoEntity;

import java.util.ArrayList;
import java.util.Map;

public class PhotoParser {


    /**
     * Primitive casts unbox, so an absent "id", "private" or "accessible" throws and keeps
     * Integer.MIN_VALUE or false. A null child fails every read and yields a photo made only of
     * defaults.
     */
    static PhotoEntity parsePhoto(Map<String, Object> child) {
        long id = Integer.MIN_VALUE;
        try {
            id = (long) child.get("id");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        boolean isPrivate = false;
        try {
            isPrivate = (boolean) child.get("private");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        boolean accessible = false;
        try {
            accessible = (boolean) child.get("accessible");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        String full = null;
        try {
            full = (String) child.get("full");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        String square = null;
        try {
            square = (String) child.get("square");
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        PhotoEntity touchedPhoto = new PhotoEntity(
                id,
                isPrivate,
                accessible,
                full,
                square
        );
        return touchedPhoto;
    }

    /**
     * The output has one entry per input element. An element that is not a Map leaves child null
     * and still adds a default photo, and a null list returns an empty list.
     */
    static ArrayList<PhotoEntity> parsePhotoList(ArrayList<Object> photosList) {
        ArrayList<PhotoEntity> touchedPhotos = new ArrayList<>();
        if (photosList == null)
            return touchedPhotos;
        for (int i = 0; i < photosList.size(); i++) {
            Map<String, Object> child = null;
            try {
                child = (Map<String, Object>) photosList.get(i);
            } catch (ClassCastException e) {
                Logger.log(e.toString());
            }
            PhotoEntity temporaryPhoto = parsePhoto(child);
            touchedPhotos.add(temporaryPhoto);
        }
        return touchedPhotos;
    }
}
