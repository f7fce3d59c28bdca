/*
 * Request body carrying one flag under the access key; the field is a primitive boolean, so it is
 * always written as true or false and never as null.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessSEntity {

    @Expose
    @SerializedName("access")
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
