package com.selvevan.grizzly.entity.request;

import Y9.a_2;
import Y9.c_2;

/**
 * Request body carrying a single access flag.
 */
public class AccessSEntity {

    @a_2
    @c_2("access")
    private boolean mAccess;

    public AccessSEntity(boolean access) {
        mAccess = access;
    }

    public boolean isAccess() {
        return mAccess;
    }

    public void setAccess(boolean access) {
        mAccess = access;
    }
}
