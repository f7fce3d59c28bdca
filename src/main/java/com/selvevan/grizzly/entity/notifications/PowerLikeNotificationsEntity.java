/*
 * Holds a notification of type POWERLIKE that carries the user it concerns; the shared id,
 * timestamp, unread and hidden state are passed to the NotificationEntity base.
 */
package com.selvevan.grizzly.entity.notifications;

import com.selvevan.grizzly.entity.firebase.FirebaseUser;

import java.util.Date;

public class PowerLikeNotificationsEntity extends NotificationEntity {
    private FirebaseUser mUser;

    public PowerLikeNotificationsEntity(String id, Date timestamp, boolean unreaded, boolean hidden, FirebaseUser user) {
        super(id, NotificationsType.POWERLIKE, timestamp, unreaded, hidden);
        mUser = user;
    }

    public FirebaseUser getUser() {
        return mUser;
    }

    public void setUser(FirebaseUser user) {
        mUser = user;
    }
}
