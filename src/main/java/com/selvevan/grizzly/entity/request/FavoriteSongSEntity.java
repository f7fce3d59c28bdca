package com.selvevan.grizzly.entity.request;

import Y9.a_2;
import Y9.c_2;

import com.selvevan.grizzly.entity.music.SpotifyTrackEntity;

/**
 * One favorite song in the format the server expects.
 */
public class FavoriteSongSEntity {

    @a_2
    @c_2("artist")
    private String mArtist;

    @a_2
    @c_2("cover_url")
    private String mCoverUrl;

    @a_2
    @c_2("id")
    private String mId;

    @a_2
    @c_2("name")
    private String mName;

    @a_2
    @c_2("uri")
    private String mUri;

    /**
     * Artist is not copied from the track and stays null until setArtist is called.
     */
    public FavoriteSongSEntity(SpotifyTrackEntity trackEntity) {
        mId = trackEntity.getId();
        mName = trackEntity.getName();
        mUri = trackEntity.getUri();
        mCoverUrl = trackEntity.getCoverUrl();
    }

    public String getArtist() {
        return mArtist;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getUri() {
        return mUri;
    }

    public void setArtist(String artist) {
        mArtist = artist;
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setUri(String uri) {
        mUri = uri;
    }

}
