/*
 * Payload-free message of type MessageType.RATING; only the base fields from the constructor are
 * set.
 */
package com.selvevan.grizzly.entity.messaging.message;

import java.util.Date;

public class RatingMessageEntity extends MessageEntity {
    public RatingMessageEntity(String key, Date sentDate, long senderId) {
        super(key, MessageType.RATING, sentDate, senderId);
    }
}
