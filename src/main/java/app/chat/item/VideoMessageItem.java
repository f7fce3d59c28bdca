/*
 * Chat row for a video message whose tap hands the typed entity to the shared MessageActions.
 */
package app.chat.item;

import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.messaging.message.VideoMessageEntity;

import java.util.Date;

public class VideoMessageItem extends MessageItem {

    public VideoMessageItem(final VideoMessageEntity messageEntity, final MessageActions messageActions,
                            String chatId, ObservableField<String> labelObservable, ObservableField<Date> dateObservable) {
        super(messageEntity, messageActions, chatId, labelObservable, dateObservable);
    }

    /**
     * The cast holds because the constructor only accepts a VideoMessageEntity.
     */
    @Override
    public VideoMessageEntity getMessage() {
        return (VideoMessageEntity) super.getMessage();
    }

    /**
     * Throws if actions is null.
     */
    public void onVideoClick() {
        actions.onVideoClick(getMessage());
    }

}
