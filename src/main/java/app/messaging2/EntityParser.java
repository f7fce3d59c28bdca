/*
 * Turns JSON strings into messaging entities: a typed chat message, an unseen-item summary, or an
 * encounter user with one photo. Each parse method builds a JSONObject and copies only keys that
 * are present and not JSON null. When a key is missing or null, it substitutes a default chosen
 * per field instead. The methods share no state and can be called in any order. Any exception,
 * including malformed JSON, is logged and turned into a null return.
 */
package app.messaging2;

import app.util.Logger;

import com.selvevan.grizzly.entity.UnseenEntity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.GiphyMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.GrrrrMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.LocationMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;
import com.selvevan.grizzly.entity.messaging.message.RatingMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.RequestInfoMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SystemMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.VideoMessageEntity;
import com.selvevan.grizzly.entity.photo.PhotoEntity;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class EntityParser {

    /**
     * Reads the common fields first, then picks the subclass from the type string, and each case
     * reads only its own extra keys. A NONE type, or any type without a case below, leaves
     * messageEntity null. A null result can therefore mean either an unhandled type or a parse
     * failure.
     */
    public static MessageEntity parseMessage(String response){
        try {
            JSONObject jObj = new JSONObject(response);
            MessageEntity messageEntity = null;
            MessageEntity.MessageType type = MessageEntity.MessageType.NONE;
            // The has/isNull guard matters because optLong alone yields 0 for a missing key. Here
            // a missing or null sender_id becomes Long.MAX_VALUE instead.
            long sender_id = jObj.has("sender_id") && !jObj.isNull("sender_id") ? jObj.optLong("sender_id") : Long.MAX_VALUE;
            String  key = jObj.has("key") && !jObj.isNull("key") ? jObj.optString("key") : null;
            // sent_date is taken as milliseconds since the epoch, and a missing value leaves the
            // Date null rather than set to the epoch.
            Date sent_date = jObj.has("sent_date") && !jObj.isNull("sent_date") ? new Date(jObj.optLong("sent_date")) : null;
            // Without a type key the value stays NONE and the switch builds nothing.
            if (jObj.has("type") && !jObj.isNull("type"))
                type = MessageEntity.MessageType.get(jObj.optString("type"));

            switch (type) {
                case TEXT:
                    String text = jObj.has("text") && !jObj.isNull("text") ? jObj.optString("text") : null;
                    messageEntity =  new TextMessageEntity(key , sent_date, sender_id, text, false);
                    break;
                case SNAP:
                    long snap_id = jObj.has("snap_id") && !jObj.isNull("snap_id") ? jObj.optLong("snap_id") : Long.MAX_VALUE;
                    // A missing snap_url becomes an empty string, while a missing snap_id becomes
                    // Long.MAX_VALUE.
                    String snap_url = jObj.has("snap_url") && !jObj.isNull("snap_url") ? jObj.optString("snap_url") : "";
                    messageEntity =  new SnapMessageEntity(key , sent_date, sender_id, snap_id, snap_url);
                    break;
                case REQUEST_INFO:
                    messageEntity =  new RequestInfoMessageEntity(key , sent_date, sender_id);
                    break;
                case GRRRR:
                    messageEntity =  new GrrrrMessageEntity(key , sent_date, sender_id);
                    break;
                case SYSTEM:
                    String system_message_type = jObj.has("system_message_type") && !jObj.isNull("system_message_type") ? jObj.optString("system_message_type") : null;
                    messageEntity =  new SystemMessageEntity(key , sent_date, sender_id, system_message_type);
                    break;
                case RATING:
                    messageEntity =  new RatingMessageEntity(key , sent_date, sender_id);
                    break;
                case LOCATION:
                    // Missing coordinates become Double.MIN_VALUE, which is the smallest positive
                    // double, not a negative number, so it sits right next to zero.
                    double latitude = jObj.has("latitude") && !jObj.isNull("latitude") ? jObj.optDouble("latitude") : Double.MIN_VALUE;
                    double longitude = jObj.has("longitude") && !jObj.isNull("longitude") ? jObj.optDouble("longitude") : Double.MIN_VALUE;
                    messageEntity =  new LocationMessageEntity(key , sent_date, sender_id, latitude, longitude);
                    break;
                case GIPHY:
                    String giphy_url, giphy_id;  long giphy_width, giphy_height;
                            giphy_id= jObj.has("giphy_id") && !jObj.isNull("giphy_id") ? jObj.optString("giphy_id") : "";
                            giphy_url = jObj.has("giphy_url") && !jObj.isNull("giphy_url") ? jObj.optString("giphy_url") : "";
                            // Missing dimensions become Long.MAX_VALUE, and a missing id or url
                            // becomes an empty string.
                            giphy_width= jObj.has("giphy_width") && !jObj.isNull("giphy_width") ? jObj.optLong("giphy_width") : Long.MAX_VALUE;
                            giphy_height= jObj.has("giphy_height") && !jObj.isNull("giphy_height") ? jObj.optLong("giphy_height") : Long.MAX_VALUE;
                            messageEntity =  new GiphyMessageEntity(key , sent_date, sender_id, giphy_id , giphy_url ,giphy_width,giphy_height);

                    break;
                case VIDEO:
                    String video_url = jObj.has("video_url") && !jObj.isNull("video_url") ? jObj.optString("video_url") : "";
                    // video_id is a boxed Long so it can be null when absent. The conditional's
                    // type is Long, so the null branch is never unboxed.
                    Long video_id =  jObj.has("video_id") && !jObj.isNull("video_id") ? jObj.optLong("video_id") : null;
                    messageEntity =  new VideoMessageEntity(key , sent_date, sender_id, video_id, video_url);
                    break;
                case STICKER:
                    String stickerId = jObj.has("sticker_id") && !jObj.isNull("sticker_id") ? jObj.optString("sticker_id") : null;
                    messageEntity =  new StickerMessageEntity(key , sent_date, sender_id, stickerId);
                    break;
                case EMOJI:
                    // Emoji messages read the same sticker_id key as STICKER messages but produce
                    // an EmoticonMessageEntity.
                    String emojiStickerId = jObj.has("sticker_id") && !jObj.isNull("sticker_id") ? jObj.optString("sticker_id") : null;
                    String textMessage = jObj.has("textMessage") && !jObj.isNull("textMessage") ? jObj.optString("textMessage") : null;
                    messageEntity =  new EmoticonMessageEntity(key , sent_date, sender_id, emojiStickerId);
                    break;
            }

            return messageEntity;
        } catch (Exception e) {
            Logger.error("parseUser: " + e.toString());
        }
        return null;

    }

    /**
     * Starts from a default UnseenEntity and sets only the fields that are present and non-null,
     * so absent keys keep the entity's own defaults. sent_date is stored as the raw long.
     */
    public static UnseenEntity parseUnseen(String response){
        try {
            JSONObject jObj = new JSONObject(response);
            UnseenEntity entity = new UnseenEntity();
            if (jObj.has("text") && !jObj.isNull("text"))
                entity.setmText(jObj.optString("text"));
            if (jObj.has("type") && !jObj.isNull("type"))
                entity.setmType(jObj.optString("type"));
            if (jObj.has("sent_date") && !jObj.isNull("sent_date"))
                entity.setSentDate(jObj.optLong("sent_date"));
            if (jObj.has("title") && !jObj.isNull("title"))
                entity.setmTitle(jObj.optString("title"));
            return entity;
        } catch (Exception e) {
            Logger.error("parseUnseen: " + e.toString());
        }
        return null;

    }

    /**
     * When thumbnails is present, the user's photo list is replaced by a new list holding exactly
     * one PhotoEntity. If thumbnails is present but not an object, optJSONObject yields null and
     * the has call on it throws. The catch then returns null for the whole user.
     */
    public static EncounterUserEntity parseEncounterUser(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            EncounterUserEntity user = new EncounterUserEntity();
            if (jObj.has("thumbnails") && !jObj.isNull("thumbnails")) {
                JSONObject jObjImg = jObj.optJSONObject("thumbnails");
                PhotoEntity photoEntity = new PhotoEntity(0L, false, true, null, null);
                // The full and square URLs are filled only from keys that are present and
                // non-null.
                if (jObjImg.has("full") && !jObjImg.isNull("full")) {
                    photoEntity.setFull(jObjImg.optString("full"));
                }
                if (jObjImg.has("square") && !jObjImg.isNull("square")) {
                    photoEntity.setSquare(jObjImg.optString("square"));
                }
                user.setPhotos(new ArrayList<PhotoEntity>());
                user.getPhotos().add(photoEntity);
            }
            // id and display_name are read after the photo, so an exception inside the thumbnails
            // block discards them too.
            if (jObj.has("id") && !jObj.isNull("id"))
                user.setId(jObj.optLong("id"));
            if (jObj.has("display_name") && !jObj.isNull("display_name"))
                user.setDisplayName(jObj.optString("display_name"));
            return user;
        } catch (Exception e) {
            Logger.error("parseUser: " + e.toString());
        }
        return null;
    }
}
