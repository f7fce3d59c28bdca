package com.selvevan.grizzly.entity.myprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FacebookConnectEntity {

    /**
     * Only the @Expose field is mapped, under the JSON key "facebook_id" rather than the field
     * name.
     */
    @Expose
    @SerializedName(value = "facebook_id")
    private String mFacebookId;

    public String getFacebookId() {
        return mFacebookId;
    }

    public void setFacebookId(String facebookId) {
        mFacebookId = facebookId;
    }
}
