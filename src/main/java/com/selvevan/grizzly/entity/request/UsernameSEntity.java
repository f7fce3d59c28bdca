package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request setting the username, plus the shared device and location fields.
 */
public class UsernameSEntity extends BaseInfoEntity {

    @Expose
    @SerializedName("username")
    private String mUsername;

    public UsernameSEntity(String username) {
        mUsername = username;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }
}
