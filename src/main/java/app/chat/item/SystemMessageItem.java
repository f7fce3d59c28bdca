/*
 * Chat row for a system event. It turns the entity's system type, the sender check and the textArg
 * from createItem into display text.
 */
package app.chat.item;

import androidx.databinding.ObservableField;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.messaging.message.SystemMessageEntity;

import java.util.Date;

public class SystemMessageItem extends MessageItem {

    /**
     * Only used in the received variants of the photo-access strings.
     */
    private String textArg;

    public SystemMessageItem(final SystemMessageEntity messageEntity, final MessageActions messageActions,
                             String chatId, ObservableField<String> labelObservable, ObservableField<Date> dateObservable, final String textArg) {
        super(messageEntity, messageActions, chatId, labelObservable, dateObservable);
        this.textArg = textArg;
    }

    /**
     * Access granted or revoked gives the "sent" string with no argument when the current user
     * sent the message. Otherwise it gives the "received" string with textArg. Any other system
     * type, including null, falls through to the unmatched text.
     */
    public String getSystemText() {
        if (((SystemMessageEntity) getMessage()).getSystemType() == SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_GRANTED) {
            if (isSentByMe()) {
                return GrizzlyApplication.getInstance().getString(R.string.system_private_photos_access_granted_sent);
            } else {
                return GrizzlyApplication.getInstance().getString(R.string.system_private_photos_access_granted_received, textArg);
            }
        } else if (((SystemMessageEntity) getMessage()).getSystemType() == SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_REVOKED) {
            if (isSentByMe()) {
                return GrizzlyApplication.getInstance().getString(R.string.system_private_photos_access_revoked_sent);
            } else {
                return GrizzlyApplication.getInstance().getString(R.string.system_private_photos_access_revoked_received, textArg);
            }
        }

        // The unmatched text always substitutes the generic this_user string and ignores textArg.
        return GrizzlyApplication.getAppContext().getString(R.string.system_someone_unmatched, GrizzlyApplication.getAppContext().getString(R.string.this_user));
    }

}
