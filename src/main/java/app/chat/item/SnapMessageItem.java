package app.chat.item;

import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity;

import java.util.Date;

/**
 * Chat row for a snap message whose tap hands the typed entity to the shared MessageActions.
 */
public class SnapMessageItem extends MessageItem {

    public SnapMessageItem(final SnapMessageEntity messageEntity, final MessageActions messageActions,
                           String chatId, ObservableField<String> labelObservable, ObservableField<Date> dateObservable) {
        super(messageEntity, messageActions, chatId, labelObservable, dateObservable);
    }

    /**
     * The cast holds because the constructor only accepts a SnapMessageEntity.
     */
    @Override
    public SnapMessageEntity getMessage() {
        return (SnapMessageEntity) super.getMessage();
    }

    /**
     * Throws if actions is null.
     */
    public void onSnapClick() {
        actions.onSnapClick(getMessage());
    }

}
