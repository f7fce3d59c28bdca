/*
 * Request body holding a single user id under the key user_id, set by the constructor and
 * replaceable through setUserId; as a primitive long, it is always written.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PremiumAdminSEntity {

    @Expose
    @SerializedName("user_id")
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
