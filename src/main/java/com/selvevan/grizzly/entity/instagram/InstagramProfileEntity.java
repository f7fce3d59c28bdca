package com.selvevan.grizzly.entity.instagram;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of Instagram's users/self; the profile sits under "data".
 */
public class InstagramProfileEntity {

    @Expose
    @SerializedName("data")
    private Data mData;

    public Data getData() {
        return mData;
    }

    public static class Data {

        @Expose
        @SerializedName("id")
        private String mId;

        @Expose
        @SerializedName("username")
        private String mUsername;

        public String getId() {
            return mId;
        }

        public String getUsername() {
            return mUsername;
        }
    }
}
