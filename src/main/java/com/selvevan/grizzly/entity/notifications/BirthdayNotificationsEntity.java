/*
 * Birthday notification carrying the user it concerns. The empty constructor sets type BIRTHDAY
 * over the base defaults and leaves the user null. The full constructor passes BIRTHDAY to the
 * base constructor, so callers cannot choose another type there.
 */
package com.selvevan.grizzly.entity.notifications;

import com.selvevan.grizzly.entity.firebase.FirebaseUser;

import java.util.Date;

public class BirthdayNotificationsEntity extends NotificationEntity {

    private FirebaseUser mUser;

    public BirthdayNotificationsEntity() {
        super();
        setType( NotificationsType.BIRTHDAY );
        mUser = null;
    }

    public BirthdayNotificationsEntity(String key, Date date, boolean unread, boolean unseen, FirebaseUser user) {
        super( key, NotificationsType.BIRTHDAY, date, unread, unseen );
        this.mUser = user;
    }


    public FirebaseUser getUser() {
        return mUser;
    }

    public void setUser( FirebaseUser user ) {
        this.mUser = user;
    }
}
