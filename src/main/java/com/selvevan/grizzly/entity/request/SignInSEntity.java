package com.selvevan.grizzly.entity.request;

import json.Exposed;
import json.JsonFieldName;

public class SignInSEntity extends BaseInfoEntity {
    @Exposed
    @JsonFieldName("email")
    private String mEmail;
    @Exposed
    @JsonFieldName("password")
    private String mPassword;
    @Exposed
    @JsonFieldName("username")
    private String mUsername;

    {
        mEmail = "";
        mPassword = "";
        mUsername = "";
    }

    public SignInSEntity() {

    }

    public String getEmail() {
        return mEmail;
    }

    public String getPassword() {
        return mPassword;
    }

    /**
     * Unlike the other getters, this one keeps the m prefix in its name.
     */
    public String getmUsername() {
        return mUsername;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setUsername(String username) {
        mUsername = username;
    }
}
