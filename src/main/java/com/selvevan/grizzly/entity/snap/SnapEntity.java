/*
 * Holds a snap's token, URL and numeric id as read from or written to JSON through Gson field
 * mapping.
 */
package com.selvevan.grizzly.entity.snap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SnapEntity {

    @Expose
    @SerializedName("token")
    private String mToken;

    @Expose
    @SerializedName("url")
    private String mUrl;

    /**
     * Long.MAX_VALUE is the starting value; because the class has an implicit no-arg constructor,
     * Gson keeps it when the JSON has no id.
     */
    @Expose
    @SerializedName("id")
    private long mId = Long.MAX_VALUE;


    public long getId() {
        return mId;
    }

    public String getToken() {
        return mToken;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
