/*
 * Flattens one chat message of any supported kind into a single flat JSON record for a report.
 * convertFrom copies the shared fields first, then adds per-type fields chosen by instanceof
 * checks. Fields a message type does not use keep their Java defaults: null strings, zero numbers
 * and false flags. Unless the Gson instance serializes nulls, the null ones are left out, so each
 * record carries the fields its type filled plus device_type, which every instance starts as
 * android.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.entity.messaging.message.ExpiringPhotoEntity;
import com.selvevan.grizzly.entity.messaging.message.GiphyMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.VideoMessageEntity;

public class ReportMessageEntity {
    @Expose
    @SerializedName("expiring")
    private boolean expiring;
    @Expose
    @SerializedName("giphy_height")
    private long giphyHeight;
    @Expose
    @SerializedName("giphy_id")
    private String giphyId;
    @Expose
    @SerializedName("giphy_url")
    private String giphyUrl;
    @Expose
    @SerializedName("giphy_width")
    private long giphyWidth;
    @Expose
    @SerializedName("hidden")
    private boolean hidden;
    @Expose
    @SerializedName("messageRead")
    private boolean messageRead;
    /**
     * convertFrom never sets name, so it stays null unless setName is called.
     */
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("sender_id")
    private long senderId;
    /**
     * Boxed Long so it can be null, though convertFrom always fills it from
     * getSentDate().getTime().
     */
    @Expose
    @SerializedName("sent_date")
    private Long sentDate;
    @Expose
    @SerializedName("snap_id")
    private String snapId;
    @Expose
    @SerializedName("snap_url")
    private String snapUrl;
    @Expose
    @SerializedName("sticker_id")
    private String stickerId;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("video_id")
    private String videoId;
    @Expose
    @SerializedName("video_url")
    private String videoUrl;
    @Expose
    @SerializedName("device_type")
    private String deviceType = "android";

    /**
     * Needs a non-null source whose type and sent date are non-null, since both are dereferenced
     * before any type check. The shared fields are copied for every message; the rest depend on
     * the runtime class.
     */
    public static ReportMessageEntity convertFrom(MessageEntity source) {
        ReportMessageEntity result = new ReportMessageEntity();
        result.setType(source.getType().getKey());
        result.setSentDate(source.getSentDate().getTime());
        result.setSenderId(source.getSenderId());
        result.setHidden(source.getHidden());
        result.setExpiring(source.isExpiring());
        result.setMessageRead(source.isMessageRead());

        // These are independent ifs, not else-if. A source that is an instance of several of these
        // types runs each matching block in this order, so the ExpiringPhotoEntity block would
        // overwrite snap fields set by the SnapMessageEntity block.
        if (source instanceof TextMessageEntity) {
            result.setText(((TextMessageEntity) source).getText());
        }
        if (source instanceof VideoMessageEntity) {
            VideoMessageEntity videoMessageEntity = (VideoMessageEntity) source;
            // toString needs a non-null video id; a null one throws here.
            result.setVideoId(videoMessageEntity.getVideoId().toString());
            result.setVideoUrl(videoMessageEntity.getVideoUrl());
        }
        if (source instanceof SnapMessageEntity) {
            SnapMessageEntity snapMessageEntity = ((SnapMessageEntity) source);
            // String.valueOf writes the text "null" for a null reference instead of throwing,
            // unlike the video id above.
            result.setSnapId(String.valueOf(snapMessageEntity.getSnapId()));
            result.setSnapUrl(snapMessageEntity.getSnapUrl());
        }
        if (source instanceof GiphyMessageEntity) {
            GiphyMessageEntity giphyMessageEntity = ((GiphyMessageEntity) source);
            result.setGiphyId(String.valueOf(giphyMessageEntity.getGiphyId()));
            result.setGiphyUrl(giphyMessageEntity.getGiphyUrl());
            // Height and width are copied as longs to match the giphy_height and giphy_width
            // fields.
            result.setGiphyHeight(giphyMessageEntity.getGiphyHeight());
            result.setGiphyWidth(giphyMessageEntity.getGiphyWidth());
        }
        if (source instanceof StickerMessageEntity) {
            // The sticker is sent as its type's key in the sticker_id field.
            result.setStickerId(((StickerMessageEntity) source).getStickerType().getKey());
        }
        if (source instanceof ExpiringPhotoEntity) {
            ExpiringPhotoEntity photoMessage = ((ExpiringPhotoEntity) source);
            // Expiring photos reuse snap_id and snap_url, so in the report they differ from snaps
            // only by the type field.
            result.setSnapId(String.valueOf(photoMessage.getSnapId()));
            result.setSnapUrl(photoMessage.getSnapUrl());
        }
        return result;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public long getGiphyHeight() {
        return giphyHeight;
    }

    public String getGiphyId() {
        return giphyId;
    }

    public String getGiphyUrl() {
        return giphyUrl;
    }

    public long getGiphyWidth() {
        return giphyWidth;
    }

    public String getName() {
        return name;
    }

    public long getSenderId() {
        return senderId;
    }

    public Long getSentDate() {
        return sentDate;
    }

    public String getSnapId() {
        return snapId;
    }

    public String getSnapUrl() {
        return snapUrl;
    }

    public String getStickerId() {
        return stickerId;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isExpiring() {
        return expiring;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isMessageRead() {
        return messageRead;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setExpiring(boolean expiring) {
        this.expiring = expiring;
    }

    public void setGiphyHeight(long giphyHeight) {
        this.giphyHeight = giphyHeight;
    }

    public void setGiphyId(String giphyId) {
        this.giphyId = giphyId;
    }

    public void setGiphyUrl(String giphyUrl) {
        this.giphyUrl = giphyUrl;
    }

    public void setGiphyWidth(long giphyWidth) {
        this.giphyWidth = giphyWidth;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setMessageRead(boolean messageRead) {
        this.messageRead = messageRead;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setSentDate(Long sentDate) {
        this.sentDate = sentDate;
    }

    public void setSnapId(String snapId) {
        this.snapId = snapId;
    }

    public void setSnapUrl(String snapUrl) {
        this.snapUrl = snapUrl;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists every field except deviceType.
        return "ReportMessageEntity{" +
                "expiring=" + expiring +
                ", hidden=" + hidden +
                ", name='" + name + '\'' +
                ", sentDate=" + sentDate +
                ", messageRead=" + messageRead +
                ", text='" + text + '\'' +
                ", type='" + type + '\'' +
                ", senderId=" + senderId +
                ", snapUrl='" + snapUrl + '\'' +
                ", snapId='" + snapId + '\'' +
                ", giphyId='" + giphyId + '\'' +
                ", giphyUrl='" + giphyUrl + '\'' +
                ", giphyHeight=" + giphyHeight +
                ", giphyWidth=" + giphyWidth +
                ", stickerId='" + stickerId + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoId='" + videoId + '\'' +
                '}';
    }
}
