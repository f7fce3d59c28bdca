/*
 * Chat row for a rating message whose tap forwards to the shared MessageActions without any
 * message data.
 */
package app.chat.item;

import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.messaging.message.RatingMessageEntity;

import java.util.Date;

public class RatingMessageItem extends MessageItem {

    public RatingMessageItem(final RatingMessageEntity messageEntity, final MessageActions messageActions,
                             String chatId, ObservableField<String> labelObservable, ObservableField<Date> dateObservable) {
        super(messageEntity, messageActions, chatId, labelObservable, dateObservable);
    }

    /**
     * The cast holds because the constructor only accepts a RatingMessageEntity.
     */
    @Override
    public RatingMessageEntity getMessage() {
        return (RatingMessageEntity) super.getMessage();
    }

    /**
     * Passes no entity, so the receiver must know from elsewhere which rating was tapped.
     */
    public void onRatingClick() {
        actions.onRatingClick();
    }

}
