/*
 * Flattens a message object of any kind into one record for Firebase, with field slots for every
 * message kind. The constructor first copies the fields all messages share and stamps the send
 * time with the server timestamp placeholder. It then fills only the slots of the subtype it
 * detects, so the slots of other kinds stay null or false. Getters and setters named after the
 * fields let callers read the record back or change it after construction.
 */
package com.selvevan.grizzly.entity.firebase;

import com.google.firebase.database.ServerValue;

import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.ExpiringPhotoEntity;
import com.selvevan.grizzly.entity.messaging.message.GiphyMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.GrrrrMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.LocationMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;
import com.selvevan.grizzly.entity.messaging.message.RatingMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SystemMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.VideoMessageEntity;

import java.util.Map;

public class FirebaseMessageEntity {
    private String type;

    private Long sender_id;

    private String name;

    /**
     * A map rather than a time value because it holds ServerValue.TIMESTAMP, a placeholder that
     * the Firebase server replaces with its own time on write, so the stored time comes from the
     * server and not from the device.
     */
    private Map<String, String> sent_date;

    private boolean hidden;

    private String text;

    private boolean isMessageRead;

    private Double latitude;

    private Double longitude;

    private Long snap_id;

    private String snap_url;

    private String video_url;

    private Long video_id;

    private String giphy_id;

    private String giphy_url;

    private Long giphy_width;

    private Long giphy_height;

    private String system_message_type;

    /**
     * Filled instead of snap_id and snap_url when a snap message has type EXPIRING, so a reader
     * has to check both pairs to find the media of a snap.
     */
    private Long expiring_id;

    private String expiring_url;

    /**
     * Shared by two kinds: sticker messages store their sticker type key here and emoticon
     * messages store their emoticon type key, so only the type field tells the two apart.
     */
    private String sticker_id;

    /**
     * Set only for emoticon messages, from the emoticon type's message text; plain text messages
     * use text instead.
     */
    private String textMessage;

    private boolean expiring;

    /**
     * Gson maps this field to the key "private", a name Java cannot use for a field. The
     * constructor sets it only in the snap branch, so other kinds leave it null unless setPrivate
     * is called.
     */
    @SerializedName(value = "private")
    private Boolean mPrivate;

    /**
     * messageEntity and its type must be non-null, because the getters and getType().getKey() are
     * called on them without checks.
     */
    public FirebaseMessageEntity(MessageEntity messageEntity) {
        this.type = messageEntity.getType().getKey();
        this.sender_id = messageEntity.getSenderId();
        this.name = messageEntity.getKey();
        // Every message gets the server timestamp placeholder rather than a time taken on the
        // client.
        this.sent_date = ServerValue.TIMESTAMP;
        this.hidden = messageEntity.getHidden();
        this.expiring = messageEntity.isExpiring();
        this.isMessageRead = messageEntity.isMessageRead();
        // Only the first matching instanceof branch runs, so if a listed class extends another
        // listed class, the later branch never runs for it. A message type that matches no branch
        // keeps only the shared fields.
        if (messageEntity instanceof TextMessageEntity) {
            this.text = ((TextMessageEntity) messageEntity).getText();
        } else if (messageEntity instanceof LocationMessageEntity) {
            LocationMessageEntity locationEntity = (LocationMessageEntity) messageEntity;
            this.latitude = locationEntity.getLatitude();
            this.longitude = locationEntity.getLongitude();
        } else if (messageEntity instanceof SnapMessageEntity) {
            SnapMessageEntity snap = (SnapMessageEntity) messageEntity;
            // Example: a SnapMessageEntity whose type is EXPIRING, with snap id 42, ends with
            // expiring_id 42 and snap_id null. Any other type gives snap_id 42 and expiring_id
            // null. mPrivate is copied in both cases.
            if (messageEntity.getType() == MessageEntity.MessageType.EXPIRING) {
                this.expiring_id = snap.getSnapId();
                this.expiring_url = snap.getSnapUrl();
            } else {
                this.snap_id = snap.getSnapId();
                this.snap_url = snap.getSnapUrl();
            }
            this.mPrivate = snap.getPrivate();
        } else if (messageEntity instanceof ExpiringPhotoEntity) {
            // Expiring photo entities fill snap_id and snap_url, not the expiring pair, and leave
            // mPrivate null.
            ExpiringPhotoEntity snap = (ExpiringPhotoEntity) messageEntity;
            this.snap_id = snap.getSnapId();
            this.snap_url = snap.getSnapUrl();
        } else if (messageEntity instanceof VideoMessageEntity) {
            VideoMessageEntity videoEntity = (VideoMessageEntity) messageEntity;
            this.video_url = videoEntity.getVideoUrl();
            this.video_id = videoEntity.getVideoId();
        } else if (messageEntity instanceof GiphyMessageEntity) {
            GiphyMessageEntity giphyEntity = (GiphyMessageEntity) messageEntity;
            this.giphy_id = giphyEntity.getGiphyId();
            this.giphy_url = giphyEntity.getGiphyUrl();
            this.giphy_width = giphyEntity.getGiphyWidth();
            this.giphy_height = giphyEntity.getGiphyHeight();
        } else if (messageEntity instanceof SystemMessageEntity) {
            SystemMessageEntity systemMessageEntity = (SystemMessageEntity) messageEntity;
            // Only the key of the system type is stored, so a reader gets a string and not the
            // type object.
            this.system_message_type = systemMessageEntity.getSystemType().getKey();
        } else if (messageEntity instanceof StickerMessageEntity) {
            StickerMessageEntity stickerMessageEntity = (StickerMessageEntity) messageEntity;
            this.sticker_id = stickerMessageEntity.getStickerType().getKey();
        } else if (messageEntity instanceof EmoticonMessageEntity) {
            EmoticonMessageEntity emoticonEntity = (EmoticonMessageEntity) messageEntity;
            // Both fields come from the same emoticon type, so the key and the message text always
            // match each other after construction.
            this.sticker_id = emoticonEntity.getEmoticonType().getKey();
            this.textMessage = emoticonEntity.getEmoticonType().getMessageText();
        } else if (messageEntity instanceof RatingMessageEntity) {
            // Rating messages carry no extra fields.
        } else if (messageEntity instanceof GrrrrMessageEntity) {
            // Grrrr messages carry no extra fields.
        }
    }

    public Long getExpiring_id()

    {
        return expiring_id;
    }

    public String getExpiring_url() {return expiring_url;}

    public Long getGiphy_height()

    {
        return giphy_height;
    }

    public String getGiphy_id()

    {
        return giphy_id;
    }

    public String getGiphy_url()

    {
        return giphy_url;
    }

    public Long getGiphy_width()

    {
        return giphy_width;
    }

    public boolean getHidden()

    {
        return hidden;
    }

    public Double getLatitude()

    {
        return latitude;
    }

    public Double getLongitude()

    {
        return longitude;
    }

    public String getName()

    {
        return name;
    }

    public Boolean getPrivate() {
        return mPrivate;
    }

    public Long getSender_id()

    {
        return sender_id;
    }

    /**
     * Returns the server timestamp placeholder set in the constructor unless setSent_date has
     * replaced it. On the client it is not a resolved time.
     */
    public Map<String, String> getSent_date()
    {
        return sent_date;
    }

    public Long getSnap_id()
    {
        return snap_id;
    }

    public String getSnap_url() {return snap_url;}

    public String getSticker_id()

    {
        return sticker_id;
    }

    public String getSystem_message_type()

    {
        return system_message_type;
    }

    public String getText() {return text;}

    public String getTextMessage()

    {
        return textMessage;
    }

    public String getType() {
        return type;
    }

    public Long getVideo_id()

    {
        return video_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isExpiring()

    {
        return expiring;
    }

    public boolean isMessageRead()

    {
                return isMessageRead;
    }

    public void setExpiring(boolean expiring)


    {
        this.expiring = expiring;
    }

    public void setExpiring_id(Long expiring_id) {
        this.expiring_id = expiring_id;
    }

    public void setExpiring_url(String expiring_url) {
        this.expiring_url = expiring_url;
    }

    public void setGiphy_height(Long giphy_height)

    {
        this.giphy_height = giphy_height;
    }

    public void setGiphy_id(String giphy_id)
    {
        this.giphy_id = giphy_id;
    }

    public void setGiphy_url(String giphy_url)

    {
        this.giphy_url = giphy_url;
    }

    public void setGiphy_width(Long giphy_width)

    {
        this.giphy_width = giphy_width;
    }

    public void setHidden(boolean hidden)

    {
        this.hidden = hidden;
    }

    public void setLatitude(Double latitude)

    {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude)

    {
        this.longitude = longitude;
    }

    public void setMessageRead(boolean isMessageRead)

    {
                this.isMessageRead = isMessageRead;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrivate(Boolean snapPrivate) {
        mPrivate = snapPrivate;
    }

    public void setSender_id(Long sender_id)

    {
        this.sender_id = sender_id;
    }

    /**
     * After this call the record carries the given map instead of the server timestamp
     * placeholder, so the send time no longer comes from the server.
     */
    public void setSent_date(Map<String, String> sent_date)
    {
        this.sent_date = sent_date;
    }

    public void setSnap_id(Long snap_id)
    {
        this.snap_id = snap_id;
    }

    public void setSnap_url(String snap_url) {
        this.snap_url = snap_url;
    }

    public void setSticker_id(String sticker_id)

    {
        this.sticker_id = sticker_id;
    }

    public void setSystem_message_type(String system_message_type)

    {
        this.system_message_type = system_message_type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextMessage(String textMessage)

    {
        this.textMessage = textMessage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo_id(Long video_id)

    {
        this.video_id = video_id;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

}
