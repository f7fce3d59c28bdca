/*
 * Builds the favorite_artists request list by converting each checked SpotifyArtistEntity into a
 * FavoriteArtistSEntity.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.entity.music.SpotifyArtistEntity;

import java.util.ArrayList;
import java.util.List;

public class FavoriteArtistsSEntity {

    @Expose
    @SerializedName("favorite_artists")
    private List<FavoriteArtistSEntity> mArtistList;

    public FavoriteArtistsSEntity(List<SpotifyArtistEntity> artistList) {
        // Always a fresh list, so an empty or all-unchecked input sends an empty array rather than
        // null; a null input throws NullPointerException in the loop.
        mArtistList = new ArrayList<>();
        // Only artists the user selected are sent
        for (SpotifyArtistEntity spotifyArtistEntity : artistList) {
            // For example, three artists with the first and third checked yield two entries, kept
            // in the same order.
            if (spotifyArtistEntity.isChecked()) {
                mArtistList.add(new FavoriteArtistSEntity(spotifyArtistEntity));
            }
        }
    }

    public List<FavoriteArtistSEntity> getArtistList() {
        return mArtistList;
    }

    public void setArtistList(List<FavoriteArtistSEntity> artistList) {
        mArtistList = artistList;
    }
}
