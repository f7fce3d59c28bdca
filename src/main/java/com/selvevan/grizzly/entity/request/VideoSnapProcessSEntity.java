package com.selvevan.grizzly.entity.request;

import Y9.c_2;

/**
 * Request body holding the URL of a video snap.
 */
public class VideoSnapProcessSEntity {

    @Y9.a_2
    @c_2("video_url")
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
