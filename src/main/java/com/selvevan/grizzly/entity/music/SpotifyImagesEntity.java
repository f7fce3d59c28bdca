package com.selvevan.grizzly.entity.music;

import json.Exposed;
import json.JsonFieldName;

import java.util.List;

/**
 * Holds only the "images" array of an object, such as a track's album.
 */
public class SpotifyImagesEntity {

    @Exposed
    @JsonFieldName("images")
    private List<SpotifyImageEntity> mImages;

    public List<SpotifyImageEntity> getImages() {
        return mImages;
    }

    public void setImages(List<SpotifyImageEntity> images) {
        mImages = images;
    }
}
