/*
 * Notification of type NEWPHOTO pairing a PhotoEntity with the FirebaseUser it concerns, both
 * stored as passed. Only the full constructor exists, so the type is set once there and changes
 * only through the inherited setType.
 */
package com.selvevan.grizzly.entity.notifications;

import com.selvevan.grizzly.entity.firebase.FirebaseUser;
import com.selvevan.grizzly.entity.photo.PhotoEntity;

import java.util.Date;

public class NewphotoNotificationsEntity extends NotificationEntity {
    private PhotoEntity mPhoto;
    private FirebaseUser mUser;

    public NewphotoNotificationsEntity(String key, Date date, boolean unread, boolean unseen, PhotoEntity photoEntity, FirebaseUser user) {
        super(key, NotificationsType.NEWPHOTO, date, unread, unseen );
        this.mPhoto = photoEntity;
        this.mUser = user;
    }

    public PhotoEntity getPhoto() {
        return mPhoto;
    }
    public FirebaseUser getUser() {
        return mUser;
    }
    public void setPhoto( PhotoEntity photo ) {
        this.mPhoto = photo;
    }
    public void setUser(FirebaseUser user) {
        this.mUser = user;
    }
}
