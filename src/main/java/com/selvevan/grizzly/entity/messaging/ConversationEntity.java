/*
 * Models one chat-list entry: the other user, the last message, unread and receipt state, and
 * favorite and hidden flags. It also turns that state into the strings the list displays.
 * getDisplayLastMessage chooses a localized preview from the last message's class and from whether
 * the signed-in user sent it, taking the user id from SessionManager and the strings from the
 * GrizzlyApplication instance. getDisplayTimestamp and isTodaysConversation both work from the
 * last message's sent date. @IgnoreExtraProperties tells the Firebase database mapper to ignore
 * stored keys that have no matching property.
 */
package com.selvevan.grizzly.entity.messaging;

import com.google.firebase.database.IgnoreExtraProperties;

import app.util.SessionManager;

import android.text.format.DateUtils;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.firebase.FirebaseUser;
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

@IgnoreExtraProperties
public class ConversationEntity {

    private boolean mUnread;

    private FirebaseUser mOtherUser;

    private MessageEntity mLastMessage;

    /**
     * An unread count stored as a long, kept apart from the mUnread flag; no code here keeps the
     * two in step.
     */
    private long unreadMessageCount;

    private String mReceipt;

    /**
     * Milliseconds, because getReceiptDateDate passes the value to new Date(long).
     */
    private long mReceiptDate;

    private String mUnreadReceipt;

    private boolean mFavorite;

    private boolean mHidden;

    public ConversationEntity() {
        super();
        // Integer.MIN_VALUE marks an unset receipt date
        mReceiptDate = Integer.MIN_VALUE;
    }

    /**
     * Sets every field from its arguments and skips the no-argument default, so a receiptDate of 0
     * makes getReceiptDateDate return the epoch rather than null; passing Integer.MIN_VALUE keeps
     * the date marked unset.
     */
    public ConversationEntity(boolean unread, FirebaseUser otherUser, MessageEntity lastMessage, long receiptDate, String receipt, String unreadReceipt, boolean favorite, boolean hidden, long unreadMessageCount) {
        mUnread = unread;
        mOtherUser = otherUser;
        mLastMessage = lastMessage;
        mReceipt = receipt;
        mReceiptDate = receiptDate;
        mUnreadReceipt = unreadReceipt;
        mFavorite = favorite;
        mHidden = hidden;
        this.unreadMessageCount = unreadMessageCount;
    }

    /**
     * A shallow copy: the other user and last message objects are shared with the source rather
     * than duplicated, so a change to either one through one entity shows in the other.
     */
    public ConversationEntity(ConversationEntity conversationEntity) {
        super();
        // A null source returns early and leaves every field at its Java default of false, null or
        // 0.
        if (conversationEntity == null) {
            return;
        }

        mUnread = conversationEntity.isUnread();
        mOtherUser = conversationEntity.getOtherUser();
        mLastMessage = conversationEntity.getLastMessage();
        mReceipt = conversationEntity.getReceipt();
        mReceiptDate = conversationEntity.getReceiptDate();
        mUnreadReceipt = conversationEntity.getUnreadReceipt();
        mFavorite = conversationEntity.isFavorite();
        mHidden = conversationEntity.isHidden();
        this.unreadMessageCount = conversationEntity.unreadMessageCount;
    }

    /**
     * Builds the one-line chat-list preview from the last message. A hidden message is checked
     * first and wins over its type; after that, each message class is tested with instanceof, and
     * any class not listed gets the default string. The sender and recipient variants are chosen
     * by comparing the message's sender id with the user id of SessionManager's current session,
     * which is dereferenced here. Returns an empty string when there is no last message.
     */
    public String getDisplayLastMessage() {
        if (getLastMessage() != null) {
            // Because hidden takes precedence, even a hidden text message shows the unmatched
            // wording, in its sender or recipient form.
            if (getLastMessage().getHidden()) {
                if (getLastMessage().getSenderId() == SessionManager.getInstance().getSession().getUserId()) {
                    return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_unmatched_sender);
                }
                return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_unmatched_recipient);

            } else if (getLastMessage() instanceof TextMessageEntity) {
                return ((TextMessageEntity) getLastMessage()).getText();

            } else if (getLastMessage() instanceof SystemMessageEntity) {
                // Only the grant and revoke system types have their own wording. Any other system
                // type gets the default preview, filled with the default user name resource.
                if (((SystemMessageEntity) getLastMessage()).getSystemType() == SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_GRANTED) {
                    if (getLastMessage().getSenderId() == SessionManager.getInstance().getSession().getUserId()) {
                        return GrizzlyApplication.getInstance().getString(R.string.system_message_private_grant_access_sender);
                    }
                    // The recipient variant puts the other user's display name into the string's
                    // format slot.
                    return GrizzlyApplication.getInstance().getString(R.string.system_message_private_grant_access_recipient, getDisplayOtherUserName());

                } else if (((SystemMessageEntity) getLastMessage()).getSystemType() == SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_REVOKED) {
                    if (getLastMessage().getSenderId() == SessionManager.getInstance().getSession().getUserId()) {
                        return GrizzlyApplication.getInstance().getString(R.string.system_message_private_revoke_access_sender);
                    }
                    return GrizzlyApplication.getInstance().getString(R.string.system_message_private_revoke_access_recipient, getDisplayOtherUserName());

                }
                return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_default, GrizzlyApplication.getInstance().getString(R.string.conversation_config_default_user_name));
            } else if (getLastMessage() instanceof LocationMessageEntity) {
                if (getLastMessage().getSenderId() == SessionManager.getInstance().getSession().getUserId()) {
                    return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_location_sender);
                }
                return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_location_recipient);

            } else if (getLastMessage() instanceof RatingMessageEntity) {
                // Rating requests show the same text whoever sent them.
                return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_rating_request);

            } else if (getLastMessage() instanceof SnapMessageEntity) {
                if (getLastMessage().getSenderId() == SessionManager.getInstance().getSession().getUserId()) {
                    return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_snap_sender);
                }
                return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_snap_recipient);

            } else if (getLastMessage() instanceof VideoMessageEntity) {
                if (getLastMessage().getSenderId() == SessionManager.getInstance().getSession().getUserId()) {
                    return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_video_sender);
                }
                return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_video_recipient);

            } else if (getLastMessage() instanceof GiphyMessageEntity) {
                if (getLastMessage().getSenderId() == SessionManager.getInstance().getSession().getUserId()) {
                    return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_gif_sender);
                }
                return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_gif_recipient);

            } else if (getLastMessage() instanceof GrrrrMessageEntity) {
                // Grrrr messages use the sender wording for both sides, and the emoticon branch
                // below uses this same resource.
                return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_grrrr_sender);

            } else if (getLastMessage() instanceof RequestInfoMessageEntity) {
                if (getLastMessage().getSenderId() == SessionManager.getInstance().getSession().getUserId()) {
                    // Uses getDisplayOtherUserName, so the name slot is empty when there is no
                    // other user.
                    return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_request_info_sender, getDisplayOtherUserName());
                }
                return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_request_info_recipient, getDisplayOtherUserName());

            } else if (getLastMessage() instanceof StickerMessageEntity) {
                if (getLastMessage().getSenderId() == SessionManager.getInstance().getSession().getUserId()) {
                    return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_sticker_sender);
                }
                return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_sticker_recipient);

            } else if (getLastMessage() instanceof ExpiringPhotoEntity) {
                if (getLastMessage().getSenderId() == SessionManager.getInstance().getSession().getUserId()) {
                    return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_expiring_photo_sender);
                }
                return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_expiring_photo_recipient);
            } else if (getLastMessage() instanceof EmoticonMessageEntity) {
                return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_grrrr_sender);
            }

            // Any other message class gets the default preview, with the default user name
            // resource as its argument.
            return GrizzlyApplication.getInstance().getString(R.string.chat_list_last_message_default, GrizzlyApplication.getInstance().getString(R.string.conversation_config_default_user_name));
        }
        return "";
    }

    /**
     * Returns "" rather than null when no other user is set, so the format calls that use it
     * receive an empty name slot.
     */
    public String getDisplayOtherUserName() {
        if (getOtherUser() != null) {
            return getOtherUser().getDisplayName();
        }
        return "";
    }

    /**
     * Formats the sent time relative to now in the device locale, so a message sent three hours
     * ago reads like "3 hours ago". A minResolution of 0L allows spans shorter than a minute to
     * show in seconds. Returns an empty string when there is no last message or no sent date.
     */
    public String getDisplayTimestamp() {
        if (getLastMessage() != null && getLastMessage().getSentDate() != null) {
            return DateUtils.getRelativeTimeSpanString(getLastMessage().getSentDate().getTime(), new Date().getTime(), 0L).toString();
        }
        return "";
    }

    public EmoticonMessageEntity getEmoticonMessage() {
        return null;
    }

    public MessageEntity getLastMessage() {
        return mLastMessage;
    }

    public FirebaseUser getOtherUser() {
        return mOtherUser;
    }

    /**
     * Returns the other user's square photo value, or null when the user, the photo or the square
     * value is missing.
     */
    public String getOtherUserPhotoUrl() {
        if (getOtherUser() != null && getOtherUser().getUserPhoto() != null) {
            if (getOtherUser().getUserPhoto().getSquare() != null) {
                return getOtherUser().getUserPhoto().getSquare();
            }
        }
        return null;
    }

    public String getReceipt() {
        return mReceipt;
    }

    public long getReceiptDate() {
        return mReceiptDate;
    }

    /**
     * Returns null only for the Integer.MIN_VALUE marker; any other value, including 0, becomes a
     * Date.
     */
    public Date getReceiptDateDate() {
        if (mReceiptDate != Integer.MIN_VALUE) {
            return new Date(mReceiptDate);
        }
        return null;
    }

    public long getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public String getUnreadReceipt() {
        return mUnreadReceipt;
    }

    public boolean isFavorite() {
        return mFavorite;
    }

    public boolean isHidden() {
        return mHidden;
    }

    /**
     * True only when the last message has a sent date that falls on the current day, as
     * DateUtils.isToday judges it.
     */
    public boolean isTodaysConversation() {
        MessageEntity message = getLastMessage();
        if (message != null && message.getSentDate() != null && DateUtils.isToday(message.getSentDate().getTime())) {
            return true;
        }
        return false;
    }

    public boolean isUnread() {
        return mUnread;
    }

    public void setFavorite(boolean favorite) {
        mFavorite = favorite;
    }

    public void setHidden(boolean hidden) {
        mHidden = hidden;
    }

    /**
     * Each setter changes one field; the display strings are computed again on every getter call,
     * so they reflect the change at once.
     */
    public void setLastMessage(MessageEntity lastMessage) {
        mLastMessage = lastMessage;
    }

    public void setOtherUser(FirebaseUser otherUser) {
        mOtherUser = otherUser;
    }

    public void setReceipt(String receipt) {
       mReceipt = receipt;
    }

    /**
     * Passing Integer.MIN_VALUE marks the receipt date unset again, and getReceiptDateDate then
     * returns null.
     */
    public void setReceiptDate(long receiptDate) {
        mReceiptDate = receiptDate;
    }

    public void setUnread(boolean unread) {
        mUnread = unread;
    }

    /**
     * Not linked to setUnread, so a caller that clears the unread flag must also reset this count
     * if the two should agree.
     */
    public void setUnreadMessageCount(long unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public void setUnreadReceipt(String unreadReceipt) {
        mUnreadReceipt = unreadReceipt;
    }
}
