package com.selvevan.grizzly.entity.photo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body listing the private photos to delete.
 */
public class DeletePrivatePhotosEntity {

    @Expose
    @SerializedName("photo_id")
    private List<Long> mPhotoId;

    public List<Long> getPhotoId() {
        return mPhotoId;
    }

    public void setPhotoId(List<Long> photoId) {
        mPhotoId = photoId;
    }
}
