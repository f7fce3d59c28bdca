/*
 * Holds a REMOTE notification with display text, a link URL and a photo URL, each kept as given,
 * while the shared notification fields go to the NotificationEntity base.
 */
package com.selvevan.grizzly.entity.notifications;

import java.util.Date;

public class RemoteNotificationsEntity extends NotificationEntity {

    private String mText;
    private String mUrl;
    private String mPhotoUrl;

    /**
     * The parameter order url, photoUrl, text differs from the field declaration order, so callers
     * must pass the strings in this order.
     */
    public RemoteNotificationsEntity(String id, Date timestamp, boolean unreaded, boolean hidden, String url, String photoUrl, String text) {
        super(id, NotificationsType.REMOTE, timestamp, unreaded, hidden);
        mUrl = url;
        mPhotoUrl = photoUrl;
        mText = text;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public String getText() {
        return mText;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        mPhotoUrl = photoUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
