/*
 * Pairs a photo URL with a numeric id, which Gson writes as photo_url and id. The constructor sets
 * both, and the setters can replace either value afterwards.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileVerificationSEntity {
    @Expose
    @SerializedName("photo_url")
    private String mPhotoUrl;
    @Expose
    @SerializedName("id")
    private long mId;

    public ProfileVerificationSEntity(String photoUrl, long id) {
        mPhotoUrl = photoUrl;
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setPhotoUrl(String photoUrl) {
        mPhotoUrl = photoUrl;
    }
}
