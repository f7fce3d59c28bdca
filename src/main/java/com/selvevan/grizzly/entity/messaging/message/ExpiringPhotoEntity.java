/*
 * Photo message that carries a snap id, a URL, and private and expiring flags. It is built either
 * empty and then filled through setters, or with the five-argument constructor, which tags it
 * MessageType.SNAP.
 */
package com.selvevan.grizzly.entity.messaging.message;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ExpiringPhotoEntity extends MessageEntity {
    /**
     * This is a separate field from MessageEntity's private isExpiring flag. setExpiring(Boolean)
     * overloads rather than overrides setExpiring(boolean), so a primitive argument updates the
     * parent flag and a Boolean argument updates this one.
     */
    private Boolean isExpiring;
    /**
     * Gson reads and writes this field under the JSON name "private".
     */
    @SerializedName("private")
    private Boolean mPrivate;
    private long mSnapId;
    private String mSnapUrl;

    public ExpiringPhotoEntity() {
        // The implicit super() leaves type, key and date null, and the snap id starts at
        // Integer.MIN_VALUE (-2147483648) rather than 0.
        mSnapId = Integer.MIN_VALUE;
    }

    public Boolean getExpiring() {
        return isExpiring;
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

    public void setExpiring(Boolean expiring) {
        isExpiring = expiring;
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

    public ExpiringPhotoEntity(String key, Date sentDate, long senderId, long snapId, String snapUrl) {
        super(key, MessageType.SNAP, sentDate, senderId);

        mSnapId = snapId;
        mSnapUrl = snapUrl;
    }
}
