/*
 * Chat row for a GIF message, built by createItem from a GiphyMessageEntity.
 */
package app.chat.item;

import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.messaging.message.GiphyMessageEntity;

import java.util.Date;

public class GiphyMessageItem extends MessageItem {

    public GiphyMessageItem(final GiphyMessageEntity messageEntity, final MessageActions messageActions,
                            String chatId, ObservableField<String> labelObservable, ObservableField<Date> dateObservable) {
        super(messageEntity, messageActions, chatId, labelObservable, dateObservable);
    }

    /**
     * The covariant override lets callers read the Giphy type without casting; the cast holds
     * because the constructor only accepts that type.
     */
    @Override
    public GiphyMessageEntity getMessage() {
        return (GiphyMessageEntity) super.getMessage();
    }
}
