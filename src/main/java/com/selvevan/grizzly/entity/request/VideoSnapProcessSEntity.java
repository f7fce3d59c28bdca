/*
 * Carries a single video URL, serialized by Gson under video_url, as a request body; the
 * constructor and the setter both set it.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoSnapProcessSEntity {

    @Expose
    @SerializedName("video_url")
    private String mVideoUrl;

    public VideoSnapProcessSEntity(String videoUrl) {
        mVideoUrl = videoUrl;
    }


    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }
}
