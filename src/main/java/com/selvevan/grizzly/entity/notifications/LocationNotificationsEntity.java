/*
 * Notification of type LOCATION pairing a FirebaseUser with a LocationEntity, both stored as
 * given. The constructor takes the user before the location, the reverse of the feelings and photo
 * notifications, where the payload comes before the user. The type changes only through the
 * inherited setType.
 */
package com.selvevan.grizzly.entity.notifications;

import com.selvevan.grizzly.entity.LocationEntity;
import com.selvevan.grizzly.entity.firebase.FirebaseUser;

import java.util.Date;

public class LocationNotificationsEntity  extends NotificationEntity {

    private FirebaseUser mUser;
    private LocationEntity mLocation;

    public LocationNotificationsEntity(String key, Date sentDate, boolean unread, boolean unseen, FirebaseUser user, LocationEntity location) {
        super( key, NotificationsType.LOCATION, sentDate, unread, unseen);

        this.mUser = user;
        this.mLocation = location;
    }


    public LocationEntity getLocation() {
        return mLocation;
    }
    public FirebaseUser getUser() {
        return mUser;
    }
    public void setLocation( LocationEntity location ) {
        this.mLocation = location;
    }
    public void setUser(FirebaseUser user) {
        this.mUser = user;
    }
}
