/*
 * Wraps one outgoing message with sender and receiver ids, a signature, a privacy flag, an unread
 * count and device details, forming the payload of a message trigger. Device, locale, GMT offset
 * and type get their values when the object is built, and the constructor sets the rest. Ids equal
 * to Long.MAX_VALUE are left null.
 */
package com.selvevan.grizzly.entity.firebase;

import app.util.AppUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class FirebaseMessageTriggerEntity {

    private Long sender_id;

    private Long receiver_id;

    private String device = "android";

    /**
     * The locale and the offset are read once, at construction, so an object built before the
     * locale or time zone changes keeps the old values.
     */
    private String locale = Locale.getDefault().toString();

    @SerializedName(value = "gmt_offset")
    private String gmt_offset = String.valueOf(AppUtils.getTimeZoneOffset());

    private String type = "message";

    private String sig;

    private Boolean doNotUpdateConversation;

    /**
     * Final and set only in the constructor; no method changes it afterwards.
     */
    @SerializedName(value = "private")
    private final Boolean mPrivate;

    private long unreadMessageCount;

    private FirebaseMessageEntity message;

    /**
     * senderId and receiverId must be non-null, because comparing a Long with Long.MAX_VALUE
     * unboxes it and a null throws.
     */
    public FirebaseMessageTriggerEntity(Long senderId, Long receiverId, FirebaseMessageEntity message, String sig,
                                        Boolean snapPrivate, long unreadMessageCount, boolean doNotUpdateConversation) {
        this.message = message;
        this.sig = sig;

        // Long.MAX_VALUE marks an id that is not known. For example, senderId 7 sets sender_id to
        // 7, while Long.MAX_VALUE leaves sender_id null.
        if (senderId != Long.MAX_VALUE) {
            this.sender_id = senderId;
        }

        if (receiverId != Long.MAX_VALUE) {
            this.receiver_id = receiverId;
        }

        this.mPrivate = snapPrivate;

        this.unreadMessageCount = unreadMessageCount;
        // The primitive argument is boxed here, so doNotUpdateConversation is never null after
        // construction; only setDoNotUpdateConversation can set it to null.
        this.doNotUpdateConversation = doNotUpdateConversation;
    }

    public String getDevice() {
        return device;
    }

    public Boolean getDoNotUpdateConversation() {
        return doNotUpdateConversation;
    }

    public String getGmt_offset() {
        return gmt_offset;
    }

    public String getLocale() {
        return locale;
    }

    public FirebaseMessageEntity getMessage() {
        return message;
    }

    public Boolean getPrivate() {
        return mPrivate;
    }

    public Long getReceiver_id() {
        return receiver_id;
    }

    public Long getSender_id() {
        return sender_id;
    }

    public String getSig() {
        return sig;
    }

    public String getType() {
        return type;
    }

    public long getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setDoNotUpdateConversation(Boolean doNotUpdateConversation) {
        this.doNotUpdateConversation = doNotUpdateConversation;
    }

    public void setMessage(FirebaseMessageEntity message) {
        this.message = message;
    }

    public Boolean setPrivate() {
        return mPrivate;
    }

    public void setReceiver_id(Long receiver_id) {
        this.receiver_id = receiver_id;
    }

    public void setSender_id(Long sender_id) {
        this.sender_id = sender_id;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnreadMessageCount(long unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
