/*
 * Wraps the items array of a top-artists JSON response, so Gson yields a list of
 * SpotifyArtistEntity objects through getArtistList.
 */
package com.selvevan.grizzly.entity.music;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpotifyTopArtistsEntity {

    @Expose
    @SerializedName("items")
    private List<SpotifyArtistEntity> mArtistList;

    public List<SpotifyArtistEntity> getArtistList() {
        return mArtistList;
    }

    public void setArtistList(List<SpotifyArtistEntity> artistList) {
        mArtistList = artistList;
    }
}
