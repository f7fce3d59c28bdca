package com.selvevan.grizzly.entity.myprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of GET firebase/console: a custom token for signing in to the realtime database.
 */
public class FirebaseTokenEntity {

    @Expose
    @SerializedName("token")
    private String mToken;

    public String getToken() {
        return mToken;
    }
}
