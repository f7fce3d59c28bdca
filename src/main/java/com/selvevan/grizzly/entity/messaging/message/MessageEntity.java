/*
 * Base class for every chat message kind. It holds the key, MessageType, sent date, sender id, and
 * the hidden, expiring and read flags. Each subclass fixes its type by passing it to the
 * four-argument constructor. MessageType maps wire keys to constants and falls back to NONE.
 * getSentDateText formats the date through the application context.
 */
package com.selvevan.grizzly.entity.messaging.message;

import app.util.DateFormatter;

import com.selvevan.grizzly.GrizzlyApplication;

import java.util.Date;

public class MessageEntity {

    public enum MessageType {
        TEXT("text"),
        LOCATION("location"),
        SNAP("snap"),
        RATING("rating"),
        VIDEO("video"),
        GIPHY("giphy"),
        SYSTEM("system"),
        NONE("none"),
        GRRRR("grrrr"),
        REQUEST_INFO("request_info"),
        STICKER("sticker"),
        EMOJI("shout_message"),
        EXPIRING("expiring");

        /**
         * Matches the wire key, not the constant name, ignoring case: "shout_message" gives EMOJI,
         * while "emoji" gives NONE. Null and unknown keys both give NONE, unlike the null result
         * of the emoticon and sticker lookups.
         */
        public static MessageType get(String key) {
            if (key == null) {
                return NONE;
            }

            for (MessageType type : values()) {
                if (type.getKey().equalsIgnoreCase(key)) {
                    return type;
                }
            }

            return NONE;
        }

        private final String key;

        MessageType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    private String mKey;
    private MessageType mType;
    private Date mSentDate;
    private long mSenderId;
    private boolean mHidden;
    private boolean isExpiring;
    private boolean isMessageRead;

    /**
     * Reached from the subclasses' no-arg constructors. Type, key and date stay null, the flags
     * stay false, and the sender id starts at Integer.MIN_VALUE (-2147483648).
     */
    public MessageEntity() {
        mSenderId = Integer.MIN_VALUE;
    }

    public boolean getHidden() {
        return mHidden;
    }

    public String getKey() {
        return mKey;
    }

    public long getSenderId() {
        return mSenderId;
    }

    public Date getSentDate() {
        return mSentDate;
    }

    /**
     * Returns an empty string when no date is set, as after the local-composition constructors, so
     * callers get a non-null string.
     */
    public String getSentDateText() {
        if (getSentDate() != null) {
            return DateFormatter.formatDate(GrizzlyApplication.getAppContext(), getSentDate());
        } else {
            return "";
        }
    }

    public MessageType getType() {
        return mType;
    }

    public boolean isExpiring() {
        return isExpiring;
    }

    public boolean isMessageRead() {
        return isMessageRead;
    }

    public void setExpiring(boolean expiring) {
        isExpiring = expiring;
    }

    public void setHidden(boolean hidden) {
        mHidden = hidden;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setMessageRead(boolean messageRead) {
        isMessageRead = messageRead;
    }

    public void setSenderId(long senderId) {
        mSenderId = senderId;
    }

    public void setSentDate(Date sentDate) {
        mSentDate = sentDate;
    }

    public void setType(MessageType type) {
        mType = type;
    }

    @Override
    public String toString() {
        // Lists only the base-class fields; subclass payloads such as text or URLs do not appear.
        return "MessageEntity{" +
                "mKey='" + mKey + '\'' +
                ", mType=" + mType +
                ", mSentDate=" + mSentDate +
                ", mSenderId=" + mSenderId +
                ", mHidden=" + mHidden +
                ", isExpiring=" + isExpiring +
                ", isMessageRead=" + isMessageRead +
                '}';
    }

    /**
     * The explicit false assignments match the Java defaults. Key and date are stored as passed
     * and may be null.
     */
    public MessageEntity(String key, MessageType messageType, Date sentDate, long senderId) {
        mKey = key;
        mType = messageType;
        mSentDate = sentDate;
        mSenderId = senderId;
        mHidden = false;
        isExpiring = false;
        isMessageRead = false;
    }
}
