/*
 * Notification of type PHOTOREJECTION holding one extra string, the reject status key. The empty
 * constructor sets the type over the base defaults and leaves the key null. The full constructor
 * takes the key last, after the read flags.
 */
package com.selvevan.grizzly.entity.notifications;

import java.util.Date;

public class PhotorejectNotificationsEntity extends NotificationEntity {

    private String mRejectStatusKey;

    public PhotorejectNotificationsEntity() {
        super();
        setType(NotificationsType.PHOTOREJECTION);
        mRejectStatusKey = null;
    }

    public PhotorejectNotificationsEntity(String key, Date date, boolean unread, boolean unseen, String rejectstatuskey) {
        super( key, NotificationsType.PHOTOREJECTION, date, unread, unseen );
        this.mRejectStatusKey = rejectstatuskey;
    }


    public String getRejectStatusKey() {
        return mRejectStatusKey;
    }

    public void setRejectStatusKey( String rejectstatuskey ) {
        this.mRejectStatusKey = rejectstatuskey;
    }


}
