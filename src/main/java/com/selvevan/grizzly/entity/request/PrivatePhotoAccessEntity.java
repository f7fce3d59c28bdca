/*
 * Request body holding one other user's id under the key other_user_id, set by the constructor or
 * setOtherUserId. Its getter is named isOtherUserId but returns the long id, not a boolean.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivatePhotoAccessEntity {

    @Expose
    @SerializedName("other_user_id")
    private long otherUserId;

    public PrivatePhotoAccessEntity(long otherUserId) {
        this.otherUserId = otherUserId;
    }

    public long isOtherUserId() {
        return otherUserId;
    }

    public void setOtherUserId(long otherUserId) {
        this.otherUserId = otherUserId;
    }
}
