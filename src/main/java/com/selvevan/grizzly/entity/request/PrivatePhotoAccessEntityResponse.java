package com.selvevan.grizzly.entity.request;

import json.Exposed;
import json.JsonFieldName;

/**
 * Payload carrying one flag, serialized under the key "has_private_photo_access" for private photo
 * access.
 */
public class PrivatePhotoAccessEntityResponse {
    @Exposed
    @JsonFieldName("has_private_photo_access")
    private boolean hasPrivatePhotoAccess;

    public boolean isHasPrivatePhotoAccess() {
        return hasPrivatePhotoAccess;
    }

    public void setHasPrivatePhotoAccess(boolean hasPrivatePhotoAccess) {
        this.hasPrivatePhotoAccess = hasPrivatePhotoAccess;
    }
}
