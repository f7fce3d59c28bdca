/*
 * Photo message with a snap id, a URL and an optional private flag. Three constructors cover
 * building without the private flag, with it, and with a caller-chosen MessageType. The first two
 * tag the message MessageType.SNAP.
 */
package com.selvevan.grizzly.entity.messaging.message;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class SnapMessageEntity extends MessageEntity {
    /**
     * Boxed, so it stays null when the five-argument constructor is used. Gson maps it to the JSON
     * name "private".
     */
    @SerializedName("private")
    private Boolean mPrivate;
    private long mSnapId;
    private String mSnapUrl;

    public SnapMessageEntity() {
        // The snap id starts at Integer.MIN_VALUE (-2147483648) until a setter fills it.
        mSnapId = Integer.MIN_VALUE;
    }

    public Boolean getPrivate() {
        return mPrivate;
    }

    public long getSnapId() {
        return mSnapId;
    }

    public String getSnapUrl() {
        return mSnapUrl;
    }

    public void setPrivate(Boolean aPrivate) {
        mPrivate = aPrivate;
    }

    public void setSnapId(long snapId) {
        mSnapId = snapId;
    }

    public void setSnapUrl(String snapUrl) {
        mSnapUrl = snapUrl;
    }

    public SnapMessageEntity(String key, Date sentDate, long senderId, long snapId, String snapUrl) {
        super(key, MessageType.SNAP, sentDate, senderId);

        mSnapId = snapId;
        mSnapUrl = snapUrl;
    }

    public SnapMessageEntity(String key, Date sentDate, long senderId, long snapId, String snapUrl, Boolean isPrivate) {
        super(key, MessageType.SNAP, sentDate, senderId);

        mSnapId = snapId;
        mSnapUrl = snapUrl;
        mPrivate = isPrivate;
    }

    /**
     * Unlike the other two constructors, this one takes the type from the caller, so the entity
     * can carry a type other than SNAP.
     */
    public SnapMessageEntity(String key, MessageType type, Date sentDate, long senderId, long snapId, String snapUrl, Boolean isPrivate) {
        super(key, type, sentDate, senderId);

        mSnapId = snapId;
        mSnapUrl = snapUrl;
        mPrivate = isPrivate;
    }
}
