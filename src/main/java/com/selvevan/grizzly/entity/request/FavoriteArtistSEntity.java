/*
 * Holds one favorite artist as sent to the server: id, name, uri, cover URL and genre text. It can
 * be built by copying the fields of a SpotifyArtistEntity, or from the five values passed
 * directly.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.entity.music.SpotifyArtistEntity;

public class FavoriteArtistSEntity {

    @Expose
    @SerializedName("cover_url")
    private String mCoverUrl;

    @Expose
    @SerializedName("genre")
    private String mGenre;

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
     * Copies each value once, so later changes to the artist object are not reflected; the genre
     * comes from getGenreTitle, and a null artist throws NullPointerException.
     */
    public FavoriteArtistSEntity(SpotifyArtistEntity artist) {
        mId = artist.getId();
        mName = artist.getName();
        mUri = artist.getUri();
        mCoverUrl = artist.getCoverUrl();
        mGenre = artist.getGenreTitle();
    }

    /**
     * The argument order is id, name, uri, cover URL, genre; swapping two strings still compiles
     * but sends the wrong values.
     */
    public FavoriteArtistSEntity(String id, String name, String uri, String coverUrl, String genre) {
        mId = id;
        mName = name;
        mUri = uri;
        mCoverUrl = coverUrl;
        mGenre = genre;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getGenre() {
        return mGenre;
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

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    public void setGenre(String genre) {
        mGenre = genre;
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
