/*
 * Chat row for an emoticon message. createItem builds it only when the entity's emoticon type is
 * non-null, and it keeps the textArg it is handed.
 */
package app.chat.item;

import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity;

import java.util.Date;

public class EmoticonMessageItem extends MessageItem {

    private String textArg;

    public EmoticonMessageItem(final EmoticonMessageEntity messageEntity, final MessageActions messageActions,
                               String chatId, ObservableField<String> labelObservable, ObservableField<Date> dateObservable, final String textArg) {
        super(messageEntity, messageActions, chatId, labelObservable, dateObservable);
        this.textArg = textArg;
    }

    /**
     * The cast holds because the constructor accepts only an EmoticonMessageEntity.
     */
    public EmoticonMessageEntity getEmoticonMessage() {
        return (EmoticonMessageEntity) getMessage();
    }

}
