/*
 * Discount notification with no data beyond the base fields; its only constructor fixes the type
 * to DISCOUNT.
 */
package com.selvevan.grizzly.entity.notifications;

import java.util.Date;

public class DiscountsNotificationsEntity extends NotificationEntity {



    public DiscountsNotificationsEntity(String key, Date sentDate, boolean unread, boolean unseen) {
        super( key, NotificationsType.DISCOUNT, sentDate, unread, unseen);

    }

}
