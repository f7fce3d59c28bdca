/*
 * Chat row for a "grrrr" message; apart from its type, which bindLayout uses to pick the grrrr
 * layouts, it adds nothing to MessageItem.
 */
package app.chat.item;

import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.messaging.message.GrrrrMessageEntity;

import java.util.Date;

public class GrrrrMessageItem extends MessageItem {

    public GrrrrMessageItem(final GrrrrMessageEntity messageEntity, final MessageActions messageActions,
                            String chatId, ObservableField<String> labelObservable, ObservableField<Date> dateObservable) {
        super(messageEntity, messageActions, chatId, labelObservable, dateObservable);
    }

}
