/*
 * Chat row for an expiring photo. Its tap hands both the typed photo and the plain entity to
 * MessageActions.openPhoto.
 */
package app.chat.item;

import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.messaging.message.ExpiringPhotoEntity;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;

import java.util.Date;

public class ExpiringPhotoItem extends MessageItem {

    /**
     * Package-private and typed as a plain MessageEntity; getExpiringPhoto's cast only holds
     * because createItem passes an ExpiringPhotoEntity.
     */
    ExpiringPhotoItem(final MessageEntity messageEntity, final MessageActions messageActions,
                      final String chatId, ObservableField<String> labelObservable, ObservableField<Date> dateObservable) {
        super(messageEntity, messageActions, chatId, labelObservable, dateObservable);
    }

    public ExpiringPhotoEntity getExpiringPhoto() {
        return (ExpiringPhotoEntity) getMessage();
    }

    public MessageEntity getMessageEntity() {
        return entity;
    }

    /**
     * Passes the same entity twice, once cast and once as the base type, and throws if actions is
     * null.
     */
    public void openPhoto() {
        actions.openPhoto(getExpiringPhoto(), getMessageEntity());
    }
}
