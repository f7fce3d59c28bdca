package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body holding the URL of an uploaded photo snap.
 */
public class PhotoSnapProcessSEntity {

    @Expose
    @SerializedName("photo_url")
    private String mPhotoUrl;

    public PhotoSnapProcessSEntity(String photoUrl) {
        mPhotoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        mPhotoUrl = photoUrl;
    }
}
