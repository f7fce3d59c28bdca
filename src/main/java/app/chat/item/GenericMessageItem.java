/*
 * Fallback row that createItem returns for any entity matching none of its type checks, including
 * a null entity.
 */
package app.chat.item;

import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.messaging.message.MessageEntity;

import java.util.Date;

public class GenericMessageItem extends MessageItem {

    public GenericMessageItem(final MessageEntity messageEntity, final MessageActions messageActions,
                              String chatId, ObservableField<String> labelObservable, ObservableField<Date> dateObservable) {
        super(messageEntity, messageActions, chatId, labelObservable, dateObservable);
    }

    /**
     * Returns the base entity unchanged; bindLayout sends this item to the "none" layouts unless
     * the message is hidden.
     */
    @Override
    public MessageEntity getMessage() {
        return super.getMessage();
    }
}
