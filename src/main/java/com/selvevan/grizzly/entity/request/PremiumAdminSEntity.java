package com.selvevan.grizzly.entity.request;

import Y9.c_2;

/**
 * Carries a single user id.
 */
public class PremiumAdminSEntity {

    @Y9.a_2
    @c_2("user_id")
    private long mUserId;

    public PremiumAdminSEntity(long userId) {
        mUserId = userId;
    }

    public long getUserId() {
        return mUserId;
    }

    public void setUserId(long userId) {
        mUserId = userId;
    }
}
