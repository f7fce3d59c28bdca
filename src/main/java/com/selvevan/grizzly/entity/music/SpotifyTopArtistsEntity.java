package com.selvevan.grizzly.entity.music;

import json.Exposed;
import json.JsonFieldName;

import java.util.List;

/**
 * Wraps the "items" array of a top-artists response; the list stays null when the key is missing.
 */
public class SpotifyTopArtistsEntity {

    @Exposed
    @JsonFieldName("items")
    private List<SpotifyArtistEntity> mArtistList;

    public List<SpotifyArtistEntity> getArtistList() {
        return mArtistList;
    }

    public void setArtistList(List<SpotifyArtistEntity> artistList) {
        mArtistList = artistList;
    }
}
