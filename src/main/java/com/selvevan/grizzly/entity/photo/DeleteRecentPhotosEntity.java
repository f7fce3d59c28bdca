package com.selvevan.grizzly.entity.photo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body listing the recent chat media to delete, by keys such as "snap-12" or "video-7".
 */
public class DeleteRecentPhotosEntity {

    @Expose
    @SerializedName("data")
    private List<String> mData;

    public List<String> getData() {
        return mData;
    }

    public void setData(List<String> data) {
        mData = data;
    }
}
