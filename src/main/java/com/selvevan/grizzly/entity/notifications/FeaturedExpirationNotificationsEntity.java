/*
 * Notification of type FEATURED_EXPIRATION that adds two counters, impressions and conversations,
 * set in the constructor and changeable through setters. Only a full constructor exists, so every
 * instance is built from a caller-supplied key, date and both read flags.
 */
package com.selvevan.grizzly.entity.notifications;

import java.util.Date;

public class FeaturedExpirationNotificationsEntity extends NotificationEntity {
    private long mImpressions;
    private long mConversations;

    public FeaturedExpirationNotificationsEntity(String key, Date sentDate, boolean unread, boolean unseen, long impressions, long conversations) {
        super( key, NotificationsType.FEATURED_EXPIRATION, sentDate, unread, unseen );
        mImpressions = impressions;
        mConversations = conversations;
    }

    public long getConversations() {
        return mConversations;
    }

    public long getImpressions() {
        return mImpressions;
    }

    public void setConversations( long conversations ) {
        mConversations = conversations;
    }

    public void setImpressions( long impressions ) {
        mImpressions = impressions;
    }
}
