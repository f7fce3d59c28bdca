/*
 * Maps a JSON object whose tracks key is a plain array, giving the SpotifyTrackEntity list
 * directly, unlike the nested search response.
 */
package com.selvevan.grizzly.entity.music;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpotifyTracksEntity {

    @Expose
    @SerializedName("tracks")
    private List<SpotifyTrackEntity> mTrackList;

    public List<SpotifyTrackEntity> getTrackList() {
        return mTrackList;
    }

    public void setTrackList(List<SpotifyTrackEntity> trackList) {
        mTrackList = trackList;
    }
}
