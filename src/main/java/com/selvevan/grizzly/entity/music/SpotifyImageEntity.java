package com.selvevan.grizzly.entity.music;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a Spotify "images" array.
 */
public class SpotifyImageEntity {

    @Expose
    @SerializedName("url")
    private String mUrl;

    public SpotifyImageEntity(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
