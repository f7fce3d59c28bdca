package com.selvevan.grizzly.entity.request;

import Y9.c_2;

/**
 * Identifies another user by id.
 */
public class PrivatePhotoAccessEntity {

    @Y9.a_2
    @c_2("other_user_id")
    private long otherUserId;

    public PrivatePhotoAccessEntity(long otherUserId) {
        this.otherUserId = otherUserId;
    }

    /**
     * Despite the "is" prefix, this returns the long id.
     */
    public long isOtherUserId() {
        return otherUserId;
    }

    public void setOtherUserId(long otherUserId) {
        this.otherUserId = otherUserId;
    }
}
