/*
 * Maps the "instagram_photos" JSON array to a list of InstagramPhotoEntity through Gson.
 * getPhotoList returns null when the key is absent.
 */
package com.selvevan.grizzly.entity.instagram;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InstagramPhotosEntity {

    @SerializedName("instagram_photos")
    @Expose
    private List<InstagramPhotoEntity> mPhotoList;

    public InstagramPhotosEntity() {
        super();
    }

    public List<InstagramPhotoEntity> getPhotoList() {
        return mPhotoList;
    }

    public void setPhotoList(List<InstagramPhotoEntity> photoList) {
        mPhotoList = photoList;
    }
}
