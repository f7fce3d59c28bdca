package com.selvevan.grizzly.entity.myprofile;

import json.Exposed;
import json.JsonFieldName;

public class FacebookConnectEntity {

    /**
     * Only the Exposed field is mapped, under the JSON key "facebook_id" rather than the field
     * name.
     */
    @Exposed
    @JsonFieldName(value = "facebook_id")
    private String mFacebookId;

    public String getFacebookId() {
        return mFacebookId;
    }

    public void setFacebookId(String facebookId) {
        mFacebookId = facebookId;
    }
}
