package com.selvevan.grizzly.entity.request;

import Y9.a_2;
import Y9.c_2;

import com.selvevan.grizzly.entity.music.SpotifyArtistEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Favorite artists request built from a list of artist choices.
 */
public class FavoriteArtistsSEntity {

    @a_2
    @c_2("favorite_artists")
    private List<FavoriteArtistSEntity> mArtistList;

    /**
     * artistList must be non-null. If nothing is checked, an empty list is sent rather than null.
     */
    public FavoriteArtistsSEntity(List<SpotifyArtistEntity> artistList) {
        mArtistList = new ArrayList<>();
        // Only artists the user selected are sent
        for (SpotifyArtistEntity spotifyArtistEntity : artistList) {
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
