/*
 * Holds one favorite song as sent to the server, copying id, name, uri and cover URL from a
 * SpotifyTrackEntity; the artist text is set separately.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.entity.music.SpotifyTrackEntity;

public class FavoriteSongSEntity {

    /**
     * The constructor does not take this from the track, so it stays null unless setArtist is
     * called.
     */
    @Expose
    @SerializedName("artist")
    private String mArtist;

    @Expose
    @SerializedName("cover_url")
    private String mCoverUrl;

    @Expose
    @SerializedName("id")
    private String mId;

    @Expose
    @SerializedName("name")
    private String mName;

    @Expose
    @SerializedName("uri")
    private String mUri;

    /**
     * Copies the values once, so later edits to the track object do not change this body; a null
     * track throws NullPointerException.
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
