/*
 * Sign-in request body with email, password and username strings, which callers fill through the
 * setters before Gson writes them.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInSEntity extends BaseInfoEntity {
    @Expose
    @SerializedName("email")
    private String mEmail;
    @Expose
    @SerializedName("password")
    private String mPassword;
    @Expose
    @SerializedName("username")
    private String mUsername;

    {
        // Each field starts as an empty string, not null. A body with only email or only username
        // set therefore still sends all three keys, since Gson drops nulls by default.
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
