package com.selvevan.grizzly.entity.request;

import Y9.a_2;
import Y9.c_2;

/**
 * Request setting the Facebook username, plus the shared device and location fields.
 */
public class FacebookUsernameEntity extends BaseInfoEntity {

    @a_2
    @c_2("facebook_username")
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
