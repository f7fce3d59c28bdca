/*
 * Holds a PREMIUM notification with a month count and a lifetime flag, passing id, timestamp,
 * unread and hidden state to the NotificationEntity base.
 */
package com.selvevan.grizzly.entity.notifications;

import java.util.Date;

public class PremiumNotificationsEntity extends NotificationEntity {
    /**
     * Stored as given with no range check, and kept apart from mIsLifeTime; nothing here ties the
     * two values together.
     */
    private int mMonths;
    private boolean mIsLifeTime;

    public PremiumNotificationsEntity(String id, Date timestamp, boolean unreaded, boolean hidden, int months, boolean isLifeTime) {
        super(id, NotificationsType.PREMIUM, timestamp, unreaded, hidden);
        mMonths = months;
        mIsLifeTime = isLifeTime;
    }

    public int getMonths() {
        return mMonths;
    }

    public boolean isLifeTime() {
        return mIsLifeTime;
    }

    public void setLifeTime(boolean lifeTime) {
        mIsLifeTime = lifeTime;
    }

    public void setMonths(int months) {
        mMonths = months;
    }
}
