package com.selvevan.grizzly.entity.photo;

import org.json.JSONObject;

/**
 * A Facebook album from /me/albums; its cover is the album's Graph picture, which needs the
 * access token to load.
 */
public class FacebookAlbumEntity {

    private final String mId;
    private final String mName;
    private final String mPhotoUrl;

    public FacebookAlbumEntity(JSONObject json, String accessToken) {
        mId = json.optString("id");
        mName = json.optString("name");
        mPhotoUrl = "https://graph.facebook.com/" + mId + "/picture?type=album&access_token=" + accessToken;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }
}
