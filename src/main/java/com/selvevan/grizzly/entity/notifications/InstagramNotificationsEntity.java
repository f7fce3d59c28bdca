/*
 * Notification of type INSTAGRAM holding a photo URL and the related FirebaseUser. The accessors
 * for the URL are named getInstagramUrl and setInstagramUrl, unlike the field. The type is fixed
 * by the single constructor and changes only through the inherited setType.
 */
package com.selvevan.grizzly.entity.notifications;

import com.selvevan.grizzly.entity.firebase.FirebaseUser;

import java.util.Date;

public class InstagramNotificationsEntity extends NotificationEntity {
    private String mInstagramPhotoUrl;
    private FirebaseUser mUser;

    public InstagramNotificationsEntity(String key, Date date, boolean unread, boolean unseen, String instagramPhotoUrl, FirebaseUser user) {
        super( key, NotificationsType.INSTAGRAM, date, unread, unseen );
        this.mInstagramPhotoUrl = instagramPhotoUrl;
        this.mUser = user;
    }


    public String getInstagramUrl() {
        return mInstagramPhotoUrl;
    }
    public FirebaseUser getUser() {
        return mUser;
    }
    public void setInstagramUrl(String instagramPhotoUrl) {
        this.mInstagramPhotoUrl = instagramPhotoUrl;
    }
    public void setUser( FirebaseUser user ) {
        this.mUser = user;
    }
}
