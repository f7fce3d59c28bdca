/*
 * Builds chat-list row models from message entities and chooses each row's layout. The caller's
 * flow is that createItem turns an entity into the matching subclass, then bindLayout maps that
 * item to a "me" or "another" layout by its type and sender. Each item holds the entity plus the
 * caller's MessageActions, chat id and two observables, and forwards taps to the actions. Sender
 * checks read the current session's user id, so a session must exist before isSentByMe runs.
 */
package app.chat.item;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import app.util.SessionManager;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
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

public abstract class MessageItem extends BaseObservable {

    /**
     * Kept as passed and exposed through getChatId.
     */
    private final String chatId;
    /**
     * Held by reference, so later changes the caller makes to this field are seen through
     * getDateObservable.
     */
    private final ObservableField<Date> dateObservable;
    /**
     * Held by reference like dateObservable; read through getLabelObservable.
     */
    private final ObservableField<String> labelObservable;
    /**
     * Package-private so subclasses read it directly; null for EmptyItem, DateHeaderItem and
     * PlaceholderItem.
     */
    MessageEntity entity;
    /**
     * Receives taps from subclasses; null for EmptyItem and DateHeaderItem.
     */
    protected MessageActions actions;

    MessageItem(final MessageEntity entity, final MessageActions actions, String chatId,
                final ObservableField<String> labelObservable, final ObservableField<Date> dateObservable) {
        this.entity = entity;
        this.actions = actions;
        this.chatId = chatId;
        this.dateObservable = dateObservable;
        this.labelObservable = labelObservable;
    }

    /**
     * Maps an entity to its item subclass by instanceof, with the first matching check winning;
     * SystemMessageItem, RequestInfoMessageItem and EmoticonMessageItem also receive textArg. It
     * can return null, so callers must handle that.
     */
    public static MessageItem createItem(final MessageEntity messageEntity, final MessageActions messageActions,
                                         String chatId, final ObservableField<String> labelObservable, final ObservableField<Date> dateObservable, final String textArg) {
        // A null entity fails every instanceof check and ends up as a GenericMessageItem with a
        // null entity.
        if (messageEntity instanceof TextMessageEntity) {
            return new TextMessageItem((TextMessageEntity) messageEntity, messageActions, chatId, labelObservable, dateObservable);
        } else if (messageEntity instanceof LocationMessageEntity) {
            return new LocationMessageItem((LocationMessageEntity) messageEntity, messageActions, chatId, labelObservable, dateObservable);
        } else if (messageEntity instanceof GiphyMessageEntity) {
            return new GiphyMessageItem((GiphyMessageEntity) messageEntity, messageActions, chatId, labelObservable, dateObservable);
        } else if (messageEntity instanceof RatingMessageEntity) {
            return new RatingMessageItem((RatingMessageEntity) messageEntity, messageActions, chatId, labelObservable, dateObservable);
        } else if (messageEntity instanceof SnapMessageEntity) {
            return new SnapMessageItem((SnapMessageEntity) messageEntity, messageActions, chatId, labelObservable, dateObservable);
        } else if (messageEntity instanceof ExpiringPhotoEntity) {
            return new ExpiringPhotoItem((ExpiringPhotoEntity) messageEntity, messageActions, chatId, labelObservable, dateObservable);
        } else if (messageEntity instanceof VideoMessageEntity) {
            return new VideoMessageItem((VideoMessageEntity) messageEntity, messageActions, chatId, labelObservable, dateObservable);
        } else if (messageEntity instanceof SystemMessageEntity) {
            return new SystemMessageItem((SystemMessageEntity) messageEntity, messageActions, chatId, labelObservable, dateObservable, textArg);
        } else if (messageEntity instanceof GrrrrMessageEntity) {
            return new GrrrrMessageItem((GrrrrMessageEntity) messageEntity, messageActions, chatId, labelObservable, dateObservable);
        } else if (messageEntity instanceof RequestInfoMessageEntity) {
            return new RequestInfoMessageItem((RequestInfoMessageEntity) messageEntity, messageActions, chatId, labelObservable, dateObservable, textArg);
        } else if (messageEntity instanceof StickerMessageEntity) {
            // A sticker without a type yields no item at all rather than a generic row.
            if (((StickerMessageEntity) messageEntity).getStickerType() == null) {
                return null;
            }

            return new StickerMessageItem((StickerMessageEntity) messageEntity, messageActions, chatId, labelObservable, dateObservable);
        } else if (messageEntity instanceof EmoticonMessageEntity) {
            // An emoticon without a type is dropped the same way as an untyped sticker.
            if (((EmoticonMessageEntity) messageEntity).getEmoticonType() == null) {
                return null;
            }

            return new EmoticonMessageItem((EmoticonMessageEntity) messageEntity, messageActions, chatId, labelObservable, dateObservable, textArg);
        }

        // Reached by every entity type not tested above.
        return new GenericMessageItem(messageEntity, messageActions, chatId, labelObservable, dateObservable);
    }

    // Picks the row layout by item type and by whether the current user sent the message.
    public static void bindLayout(final me.tatarka.bindingcollectionadapter.ItemView itemBinding, final MessageItem item) {
        // The hidden check runs before the type checks, so a hidden text, photo or any other
        // message always gets a hidden layout. The null guard lets entity-less items pass on to
        // their own branches.
        if (item.getMessage() != null && item.getMessage().getHidden()) {
            // isSentByMe dereferences the entity, which is safe here because this branch requires
            // a non-null message.
            if (item.isSentByMe()) {
                itemBinding.set(14, R.layout.item_message_hidden_me);
            } else {
                itemBinding.set(14, R.layout.item_message_hidden_another);
            }
        } else if (item instanceof TextMessageItem) {
            if (item.isSentByMe()) {
                itemBinding.set(14, R.layout.item_message_text_me);
            } else {
                itemBinding.set(14, R.layout.item_message_text_another);
            }
        } else if (item instanceof LocationMessageItem) {
            if (item.isSentByMe()) {
                itemBinding.set(14, R.layout.item_message_location_me);
            } else {
                itemBinding.set(14, R.layout.item_message_location_another);
            }
        } else if (item instanceof GiphyMessageItem) {
            if (item.isSentByMe()) {
                itemBinding.set(14, R.layout.item_message_gif_me);
            } else {
                itemBinding.set(14, R.layout.item_message_gif_another);
            }
        } else if (item instanceof RatingMessageItem) {
            if (item.isSentByMe()) {
                itemBinding.set(14, R.layout.item_message_rating_me);
            } else {
                itemBinding.set(14, R.layout.item_message_rating_another);
            }
        } else if (item instanceof SnapMessageItem) {
            if (item.isSentByMe()) {
                itemBinding.set(14, R.layout.item_message_snap_me);
            } else {
                itemBinding.set(14, R.layout.item_message_snap_another);
            }
        } else if (item instanceof VideoMessageItem) {
            if (item.isSentByMe()) {
                itemBinding.set(14, R.layout.item_message_video_me);
            } else {
                itemBinding.set(14, R.layout.item_message_video_another);
            }
        } else if (item instanceof SystemMessageItem) {
            if (item.isSentByMe()) {
                itemBinding.set(14, R.layout.item_message_system);
            } else {
                itemBinding.set(14, R.layout.item_message_system);
            }
        } else if (item instanceof EmptyItem) {
            itemBinding.set(14, R.layout.item_message_empty);
        } else if (item instanceof DateHeaderItem) {
            itemBinding.set(14, R.layout.item_message_date);
        } else if (item instanceof GrrrrMessageItem) {
            if (item.isSentByMe()) {
                itemBinding.set(14, R.layout.item_message_grrrr_me);
            } else {
                itemBinding.set(14, R.layout.item_message_grrrr_another);
            }
        } else if (item instanceof RequestInfoMessageItem) {
            if (item.isSentByMe()) {
                itemBinding.set(14, R.layout.item_message_request_info_me);
            } else {
                itemBinding.set(14, R.layout.item_message_request_info_another);
            }
        } else if (item instanceof StickerMessageItem) {
            if (item.isSentByMe()) {
                itemBinding.set(14, R.layout.item_message_sticker_me);
            } else {
                itemBinding.set(14, R.layout.item_message_sticker_another);
            }
        } else if (item instanceof EmoticonMessageItem) {
            if (item.isSentByMe()) {
                itemBinding.set(14, R.layout.item_message_emote_me);
            } else {
                itemBinding.set(14, R.layout.item_message_emote_another);
            }
        } else if (item instanceof PlaceholderItem) {
            itemBinding.set(14, R.layout.item_message_placeholder);
        } else if (item instanceof ExpiringPhotoItem) {
            if (item.isSentByMe()) {
                itemBinding.set(14, R.layout.item_message_expiring_photo_me);
            } else {
                itemBinding.set(14, R.layout.item_message_expiring_photo_another);
            }
        } else {
            if (item.isSentByMe()) {
                itemBinding.set(14, R.layout.item_message_none_me);
            } else {
                itemBinding.set(14, R.layout.item_message_none_another);
            }
        }
    }

    public MessageEntity getMessage() {
        return entity;
    }

    /**
     * The signed-in user's photo, shown beside his own rows; null until his profile is stored.
     */
    public String getCurrentUserKey() {
        MyProfile profile = SessionManager.getInstance().getPreferences().loadMyProfile();
        return profile == null ? null : profile.getPhotoUrl();
    }

    public String getChatId() {
        return chatId;
    }

    public ObservableField<Date> getDateObservable() {
        return dateObservable;
    }

    public ObservableField<String> getLabelObservable() {
        return labelObservable;
    }

    /**
     * Compares the entity's sender id with the session's user id. It throws for items whose entity
     * is null.
     */
    public boolean isSentByMe() {
        return this.entity.getSenderId() == SessionManager.getInstance().getSession().getUserId();
    }

    /**
     * Throws if actions is null.
     */
    public void onReply() {
        actions.onReply(getMessage());
    }

    /**
     * This is the only handler here that skips the call when actions is null; the others call it
     * directly.
     */
    public void onSelect() {
        if (actions != null) {
            actions.onItemSelected();
        }
    }

    public void onDetailsClick() {
        actions.onDetailsClick();
    }

    public void onPreviewClick() {
        actions.onPreviewClick();
    }

    /**
     * Callback target shared by all items of a list. Each subclass forwards its own tap to one of
     * these methods, passing the typed entity, a key or nothing.
     */
    public interface MessageActions {

        void onSnapClick(SnapMessageEntity snapMessage);

        /**
         * Receives the message key rather than the entity.
         */
        void onTextClick(String messageKey);

        void onLocationClick(LocationMessageEntity locationMessage);

        void onRatingClick();

        void onRequestInfoClick();

        void onItemSelected();

        void onReply(MessageEntity message);

        void onPreviewClick();

        void onDetailsClick();

        void onVideoClick(VideoMessageEntity videoMessage);

        void retry();

        void openPhoto(ExpiringPhotoEntity expiringPhotoEntity, MessageEntity messageEntity);
    }

}
