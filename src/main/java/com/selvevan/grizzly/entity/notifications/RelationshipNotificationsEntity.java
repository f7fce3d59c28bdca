/*
 * Holds a RELATIONSHIP notification carrying a relationship key string and the user it concerns,
 * with the shared id, timestamp, unread and hidden state passed to the NotificationEntity base.
 */
package com.selvevan.grizzly.entity.notifications;

import com.selvevan.grizzly.entity.firebase.FirebaseUser;

import java.util.Date;

public class RelationshipNotificationsEntity extends NotificationEntity {

    private String mRelationshipKey;
    private FirebaseUser mUser;

    public RelationshipNotificationsEntity(String id, Date timestamp, boolean unreaded, boolean hidden, String relationshipKey, FirebaseUser user) {
        super(id, NotificationsType.RELATIONSHIP, timestamp, unreaded, hidden);
        mRelationshipKey = relationshipKey;
        mUser = user;
    }

    /**
     * Returns the key string as stored; the getter and setter names drop the Key suffix that the
     * field has.
     */
    public String getRelationship() {
        return mRelationshipKey;
    }

    public FirebaseUser getUser() {
        return mUser;
    }

    public void setRelationship(String relationshipKey) {
        mRelationshipKey = relationshipKey;
    }

    public void setUser(FirebaseUser user) {
        mUser = user;
    }
}
