/*
 * Notification of type FEELINGS linking a FeelingsEntity to the FirebaseUser it concerns. Both are
 * stored as given, possibly null, and exposed through getFeelings and getUser. The single
 * constructor fixes the type, which changes only if setType is called later.
 */
package com.selvevan.grizzly.entity.notifications;

import com.selvevan.grizzly.entity.FeelingsEntity;
import com.selvevan.grizzly.entity.firebase.FirebaseUser;

import java.util.Date;

public class FeelingsNotificationsEntity extends NotificationEntity {
    private FeelingsEntity mFeelingsEntity;
    private FirebaseUser mUser;

    public FeelingsNotificationsEntity(String key, Date date, boolean unread, boolean unseen, FeelingsEntity feelingsEntity, FirebaseUser user) {
        super(key, NotificationsType.FEELINGS, date, unread, unseen );
        this.mFeelingsEntity = feelingsEntity;
        this.mUser = user;
    }

    public FeelingsEntity getFeelings() {
        return mFeelingsEntity;
    }
    public FirebaseUser getUser() {
        return mUser;
    }
    public void setFeelings(FeelingsEntity feelingsEntity ) {
        this.mFeelingsEntity = feelingsEntity;
    }
    public void setUser( FirebaseUser user ) {
        this.mUser = user;
    }
}
