/*
 * Payload-free message of type MessageType.REQUEST_INFO. The one-argument constructor leaves key
 * and sent date null for a message built on the device.
 */
package com.selvevan.grizzly.entity.messaging.message;

import java.util.Date;

public class RequestInfoMessageEntity extends MessageEntity {

    public RequestInfoMessageEntity(String key, Date sentDate, long senderId) {
        super(key, MessageType.REQUEST_INFO, sentDate, senderId);
    }

    public RequestInfoMessageEntity(long senderId) {
        super(null, MessageType.REQUEST_INFO, null, senderId);
    }
}
