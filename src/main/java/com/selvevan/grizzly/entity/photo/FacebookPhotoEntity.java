package com.selvevan.grizzly.entity.photo;

import org.json.JSONObject;

/**
 * A photo of a Facebook album as the Graph API lists it with fields=source.
 */
public class FacebookPhotoEntity {

    private final String mId;
    private final String mImageUrl;

    public FacebookPhotoEntity(JSONObject json) {
        mId = json.optString("id");
        mImageUrl = json.optString("source");
    }

    public String getId() {
        return mId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
