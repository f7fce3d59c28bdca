/*
 * Chat row for a shared location whose tap hands the typed entity to the shared MessageActions.
 */
package app.chat.item;

import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.messaging.message.LocationMessageEntity;

import java.util.Date;

public class LocationMessageItem extends MessageItem {

    public LocationMessageItem(final LocationMessageEntity messageEntity, final MessageActions messageActions,
                               String chatId, ObservableField<String> labelObservable, ObservableField<Date> dateObservable) {
        super(messageEntity, messageActions, chatId, labelObservable, dateObservable);
    }

    /**
     * The cast holds because the constructor only accepts a LocationMessageEntity.
     */
    @Override
    public LocationMessageEntity getMessage() {
        return (LocationMessageEntity) super.getMessage();
    }

    /**
     * Forwards the typed entity rather than a key, and throws if actions is null.
     */
    public void onLocationClick() {
        actions.onLocationClick(getMessage());
    }

}
