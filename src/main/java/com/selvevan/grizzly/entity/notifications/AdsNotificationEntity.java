/*
 * Notification preset to type ADS, with key and date starting null.
 */
package com.selvevan.grizzly.entity.notifications;

public class AdsNotificationEntity extends NotificationEntity {
    public AdsNotificationEntity() {
        super();
        setType( NotificationsType.ADS );
    }
}
