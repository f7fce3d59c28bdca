package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request setting the Instagram username, plus the shared device and location fields.
 */
public class InstagramUsernameEntity extends BaseInfoEntity {

    @Expose
    @SerializedName("instagram_username")
    private String mInstagramUsername;

    public InstagramUsernameEntity(String instagramUsername) {
        mInstagramUsername = instagramUsername;
    }

    public String getInstagramUsername() {
        return mInstagramUsername;
    }

    public void setInstagramUsername(String instagramUsername) {
        mInstagramUsername = instagramUsername;
    }
}
