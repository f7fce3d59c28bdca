/*
 * Request body that sends a Facebook username together with the device and location fields
 * inherited from BaseInfoEntity, all serialized by reflection.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FacebookUsernameEntity extends BaseInfoEntity {

    @Expose
    @SerializedName("facebook_username")
    private String facebookUsername;

    public FacebookUsernameEntity(String facebookUsername) {
        this.facebookUsername = facebookUsername;
    }

    public String getFacebookUsername() {
        return facebookUsername;
    }

    public void setFacebookUsername(String facebookUsername) {
        this.facebookUsername = facebookUsername;
    }

}
