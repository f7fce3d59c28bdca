package com.selvevan.grizzly.entity.snap;

import Y9.a_2;
import Y9.c_2;

/**
 * Snap reference returned by the server.
 */
public class SnapEntity {

    @a_2
    @c_2("token")
    private String mToken;

    @a_2
    @c_2("url")
    private String mUrl;

    /**
     * Long.MAX_VALUE stays as the id when the JSON has no "id".
     */
    @a_2
    @c_2("id")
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
