/*
 * Chat row for a sticker message; createItem builds it only when the sticker type is non-null.
 */
package app.chat.item;

import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity;

import java.util.Date;

public class StickerMessageItem extends MessageItem {

    public StickerMessageItem(final StickerMessageEntity messageEntity, final MessageActions messageActions,
                              String chatId, ObservableField<String> labelObservable, ObservableField<Date> dateObservable) {
        super(messageEntity, messageActions, chatId, labelObservable, dateObservable);
    }

    /**
     * The cast holds because the constructor only accepts a StickerMessageEntity.
     */
    @Override
    public StickerMessageEntity getMessage() {
        return (StickerMessageEntity) super.getMessage();
    }

}
