/*
 * Message with no payload beyond the base fields, tagged MessageType.GRRRR. The one-argument form
 * leaves key and sent date null.
 */
package com.selvevan.grizzly.entity.messaging.message;

import java.util.Date;

public class GrrrrMessageEntity extends MessageEntity {
    public GrrrrMessageEntity(String key, Date sentDate, long senderId) {
        super(key, MessageType.GRRRR, sentDate, senderId);
    }

    public GrrrrMessageEntity(long senderId) {
        super(null, MessageType.GRRRR, null, senderId);
    }
}
