/*
 * Chat row for a text message. It reports spam to analytics when built and forwards taps by
 * message key.
 */
package app.chat.item;

import androidx.databinding.ObservableField;

import app.util.AnalyticsTracker;

import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;

import java.util.Date;

public class TextMessageItem extends MessageItem {

    public TextMessageItem(final TextMessageEntity messageEntity, final MessageActions messageActions,
                           String chatId, ObservableField<String> labelObservable, ObservableField<Date> dateObservable) {
        super(messageEntity, messageActions, chatId, labelObservable, dateObservable);

        // Runs on every construction, so rebuilding items for the same spam message reports it
        // again.
        if (messageEntity.isSpam()) {
            AnalyticsTracker.trackSpamMessageShown();
        }
    }

    @Override
    public TextMessageEntity getMessage() {
        return (TextMessageEntity) super.getMessage();
    }

    /**
     * Sends the entity's key rather than the entity; throws if actions is null.
     */
    public void onTextClick() {
        actions.onTextClick(entity.getKey());
    }

}
