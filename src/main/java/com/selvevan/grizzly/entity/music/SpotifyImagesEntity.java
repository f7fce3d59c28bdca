/*
 * Holds the images list of a JSON object; SpotifyTrackEntity uses it for a track's album and takes
 * its first image as the cover.
 */
package com.selvevan.grizzly.entity.music;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpotifyImagesEntity {

    @Expose
    @SerializedName("images")
    private List<SpotifyImageEntity> mImages;

    public List<SpotifyImageEntity> getImages() {
        return mImages;
    }

    public void setImages(List<SpotifyImageEntity> images) {
        mImages = images;
    }
}
