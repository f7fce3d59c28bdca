/*
 * Holds the single has_private_photo_access flag that Gson reads from or writes to JSON; the
 * boolean stays false unless the key or the setter supplies true.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivatePhotoAccessEntityResponse {
    @Expose
    @SerializedName("has_private_photo_access")
    private boolean hasPrivatePhotoAccess;

    public boolean isHasPrivatePhotoAccess() {
        return hasPrivatePhotoAccess;
    }

    public void setHasPrivatePhotoAccess(boolean hasPrivatePhotoAccess) {
        this.hasPrivatePhotoAccess = hasPrivatePhotoAccess;
    }
}
