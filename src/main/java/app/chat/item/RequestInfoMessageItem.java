/*
 * Chat row for an info-request message. It formats sender-dependent text from a string resource
 * and the textArg that createItem passes through, and forwards taps to MessageActions.
 */
package app.chat.item;

import androidx.databinding.ObservableField;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.messaging.message.RequestInfoMessageEntity;

import java.util.Date;

public class RequestInfoMessageItem extends MessageItem {

    /**
     * Substituted into both the sent and received strings; the item stores it unchanged.
     */
    private String textArg;

    public RequestInfoMessageItem(final RequestInfoMessageEntity messageEntity, final MessageActions messageActions,
                                  String chatId, ObservableField<String> labelObservable, ObservableField<Date> dateObservable, String textArg) {
        super(messageEntity, messageActions, chatId, labelObservable, dateObservable);
        this.textArg = textArg;
    }

    public void onRequestInfoClick() {
        actions.onRequestInfoClick();
    }

    /**
     * Picks the resource by sender: for example, the user's own request uses
     * message_requested_info_sent, while someone else's uses the received string. Both are
     * formatted with textArg, and it throws if the entity is null.
     */
    public String getRequestText() {
        if (isSentByMe()) {
            return GrizzlyApplication.getInstance().getString(R.string.message_requested_info_sent, textArg);
        } else {
            return GrizzlyApplication.getInstance().getString(R.string.message_requested_info_received, textArg);
        }
    }

    @Override
    public RequestInfoMessageEntity getMessage() {
        return (RequestInfoMessageEntity) super.getMessage();
    }
}
