/*
 * Converts one raw message map into the MessageEntity subclass that matches its "type" field.
 * parseMessage first reads the fields all messages share: name, sent date, sender id, and the
 * hidden and expiring flags. It then hands the map and those values to a per-type create method
 * that reads that type's own keys. Each read sits in its own try block and logs failures, so a bad
 * field drops to a default while the rest of the message still parses.
 */
package app.parse;

import app.util.Logger;

import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.ExpiringPhotoEntity;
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

import java.util.Date;
import java.util.Map;

public class MessageParser {

    /**
     * A non-null name argument takes precedence; the "name" key is read only when the argument is
     * null. Returns null when o is null or not a Map.
     */
    public static MessageEntity parseMessage(Object o, String name) {

        if (o == null)
            return null;

        Map<String, Object> time_stamp = null;
        try {
            time_stamp = (Map<String, Object>) o;
        } catch (ClassCastException e) {
            Logger.log(e.toString());
            return null;
        }

        MessageEntity messageEntity = null;

        try {
            if (name == null) {
                name = (String) time_stamp.get("name");
            }
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        MessageEntity.MessageType messageType;
        // The "" default survives only when "type" holds a non-String. For an absent key, casting
        // null succeeds, so MessageType.get receives null.
        String type = "";
        try {
            type = (String) time_stamp.get("type");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        messageType = MessageEntity.MessageType.get(type);

        Date sentDate = null;
        try {
            // A missing "sent_date" makes sent_date_ms null. Unboxing it for the Date constructor
            // then throws, which is caught and leaves sentDate null.
            Long sent_date_ms = (Long) time_stamp.get("sent_date");
            sentDate = new Date(sent_date_ms);
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        // Integer.MIN_VALUE, widened to -2147483648L, stands for an unknown sender, as it does for
        // the other numeric defaults in this class.
        long senderId = Integer.MIN_VALUE;
        try {
            Long senderIdLong = (Long) time_stamp.get("sender_id");
            if (senderIdLong != null)
                senderId = senderIdLong;
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        boolean hidden = false;
        try {
            Boolean hiddenBool = (Boolean) time_stamp.get("hidden");
            if (hiddenBool != null) {
                hidden = hiddenBool;
            }
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        // The "expiring" flag is read for every type and set on the result after the switch,
        // separately from the EXPIRING message type.
        boolean isExpiring = false;
        try {
            Boolean isExpiringBoolean = (Boolean) time_stamp.get("expiring");
            if (isExpiringBoolean != null) {
                isExpiring = isExpiringBoolean;
            }
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        // Each case delegates to a builder that reads its own keys. RATING needs no extra keys and
        // is built inline, and NONE or any unmatched value becomes a plain MessageEntity tagged
        // NONE.
        switch (messageType) {
            case TEXT:
                messageEntity = createTextMessage(time_stamp, name, senderId, sentDate);
                break;
            case SYSTEM:
                messageEntity = createSystemMessage(time_stamp, name, senderId, sentDate);
                break;
            case VIDEO:
                messageEntity = createVideoMessage(time_stamp, name, senderId, sentDate);
                break;
            case LOCATION:
                messageEntity = createLocationMessage(time_stamp, name, senderId, sentDate);
                break;
            case SNAP:
                messageEntity = createSnapMessage(time_stamp, name, senderId, sentDate);
                break;
            case RATING:
                messageEntity = new RatingMessageEntity(name, sentDate, senderId);
                break;
            case GIPHY:
                messageEntity = createGiphyMessage(time_stamp, name, senderId, sentDate);
                break;
            case GRRRR:
                messageEntity = createGrrrrMessage(time_stamp, name, senderId, sentDate);
                break;
            case REQUEST_INFO:
                messageEntity = createRequestInfoMessage(time_stamp, name, senderId, sentDate);
                break;
            case STICKER:
                messageEntity = createStickerMessage(time_stamp, name, senderId, sentDate);
                break;
            case EMOJI:
                messageEntity = createEmojiMessage(time_stamp, name, senderId, sentDate);
                break;
            case EXPIRING:
                messageEntity = createExpiringMessage(time_stamp, name, senderId, sentDate);
                break;
            case NONE:
            default:
                messageEntity = new MessageEntity(name, MessageEntity.MessageType.NONE, sentDate, senderId);
        }
        // Applied after dispatch, so each subtype gets the shared flags without every builder
        // taking them as arguments.
        messageEntity.setHidden(hidden);
        messageEntity.setExpiring(isExpiring);
        return messageEntity;
    }

    /**
     * Builds an EmoticonMessageEntity from "sticker_id". An absent key passes null on, and a
     * non-String value keeps the "" default.
     */
    private static MessageEntity createEmojiMessage(Map<String, Object> time_stamp, String name, long senderId, Date sentDate) {
        String sticker_id = "";
        String textMessage = "";
        try {
            sticker_id = (String) time_stamp.get("sticker_id");
            textMessage = (String) time_stamp.get("textMessage");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        return new EmoticonMessageEntity(name, sentDate, senderId, sticker_id);
    }

    /**
     * The expiring photo's id defaults to Integer.MIN_VALUE and its URL to null when absent or
     * mistyped.
     */
    private static MessageEntity createExpiringMessage(Map<String, Object> time_stamp, String name, long senderId, Date sentDate) {
        long expiringId = Integer.MIN_VALUE;
        try {
            Long expiringIdLong = (Long) time_stamp.get("expiring_id");
            if (expiringIdLong != null)
                expiringId = expiringIdLong;
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        String expiringUrl = null;
        try {
            expiringUrl = (String) time_stamp.get("expiring_url");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        return new ExpiringPhotoEntity(name, sentDate, senderId, expiringId, expiringUrl);
    }

    /**
     * Each of the four Giphy fields is read separately. A bad width, such as a Double 200.0, falls
     * to Integer.MIN_VALUE while the id, URL and height still come through.
     */
    private static MessageEntity createGiphyMessage(Map<String, Object> time_stamp, String name, long senderId, Date sentDate) {
        String giphyId = null;
        try {
            giphyId = (String) time_stamp.get("giphy_id");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        String giphyUrl = null;
        try {
            giphyUrl = (String) time_stamp.get("giphy_url");
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        long giphyWidth = Integer.MIN_VALUE;
        try {
            Long giphyWidthLong = (Long) time_stamp.get("giphy_width");
            if (giphyWidthLong != null)
                giphyWidth = giphyWidthLong;
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        long giphyHeight = Integer.MIN_VALUE;
        try {
            Long giphyHeightLong = (Long) time_stamp.get("giphy_height");
            if (giphyHeightLong != null)
                giphyHeight = giphyHeightLong;
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        return new GiphyMessageEntity(name, sentDate, senderId, giphyId, giphyUrl, giphyWidth, giphyHeight);
    }

    /**
     * Carries only the shared fields; the map is not read.
     */
    private static MessageEntity createGrrrrMessage(Map<String, Object> time_stamp, String name, long senderId, Date sentDate) {
        return new GrrrrMessageEntity(name, sentDate, senderId);
    }

    /**
     * Coordinates must arrive as Double. An absent key, or a value of another type such as the
     * Long 0, keeps Double.MAX_VALUE, which lies outside any valid latitude or longitude.
     */
    private static MessageEntity createLocationMessage(Map<String, Object> time_stamp, String name, long senderId, Date sentDate) {
        double latitude = Double.MAX_VALUE;
        try {
            Double latitudeDouble = (Double) time_stamp.get("latitude");
            if (latitudeDouble != null)
                latitude = latitudeDouble;
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        double longitude = Double.MAX_VALUE;
        try {
            Double longitudeDouble = (Double) time_stamp.get("longitude");
            if (longitudeDouble != null)
                longitude = longitudeDouble;
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        return new LocationMessageEntity(name, sentDate, senderId, latitude, longitude);
    }

    /**
     * Like the Grrrr builder, this uses only the shared fields.
     */
    private static MessageEntity createRequestInfoMessage(Map<String, Object> time_stamp, String name, long senderId, Date sentDate) {
        return new RequestInfoMessageEntity(name, sentDate, senderId);
    }

    /**
     * The snap id defaults to Integer.MIN_VALUE and its URL to null when absent or mistyped.
     */
    private static MessageEntity createSnapMessage(Map<String, Object> time_stamp, String name, long senderId, Date sentDate) {
        long snapId = Integer.MIN_VALUE;
        try {
            Long snapIdLong = (Long) time_stamp.get("snap_id");
            if (snapIdLong != null)
                snapId = snapIdLong;
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        String snapUrl = null;
        try {
            snapUrl = (String) time_stamp.get("snap_url");
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        return new SnapMessageEntity(name, sentDate, senderId, snapId, snapUrl);
    }

    /**
     * A missing "sticker_id" yields null, since casting null succeeds; the "" default remains only
     * for a non-String value.
     */
    private static MessageEntity createStickerMessage(Map<String, Object> time_stamp, String name, long senderId, Date sentDate) {
        String sticker_id = "";
        try {
            sticker_id = (String) time_stamp.get("sticker_id");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        return new StickerMessageEntity(name, sentDate, senderId, sticker_id);
    }

    /**
     * Follows the same rule as stickers: an absent "system_message_type" yields null, and only a
     * non-String value keeps "".
     */
    private static MessageEntity createSystemMessage(Map<String, Object> time_stamp, String name, long senderId, Date sentDate) {
        String system_message_type = "";
        try {
            system_message_type = (String) time_stamp.get("system_message_type");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        return new SystemMessageEntity(name, sentDate, senderId, system_message_type);
    }

    private static MessageEntity createTextMessage(Map<String, Object> time_stamp, String name, long senderId, Date sentDate) {
        String text = "";
        try {
            text = (String) time_stamp.get("text");
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        // The cast to primitive boolean unboxes, so a missing "spam_message" throws on null. The
        // exception is caught, which leaves the value false; it is passed to the entity as its
        // free argument.
        boolean free = false;
        try {
            free = (boolean) time_stamp.get("spam_message");
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        MessageEntity messageEntity = new TextMessageEntity(name, sentDate, senderId, text, free);
        return messageEntity;
    }

    /**
     * video_id has no numeric default. It stays null when absent or not a Long, and that null is
     * passed to the entity.
     */
    private static MessageEntity createVideoMessage(Map<String, Object> time_stamp, String name, long senderId, Date sentDate) {
        String video_url = "";
        Long video_id = null;
        try {
            video_url = (String) time_stamp.get("video_url");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        try {
            video_id = (Long) time_stamp.get("video_id");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        return new VideoMessageEntity(name, sentDate, senderId, video_id, video_url);
    }
}
