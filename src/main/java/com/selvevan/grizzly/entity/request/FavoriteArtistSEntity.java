package com.selvevan.grizzly.entity.request;

import Y9.a_2;
import Y9.c_2;

import com.selvevan.grizzly.entity.music.SpotifyArtistEntity;

/**
 * One favorite artist in the format the server expects.
 */
public class FavoriteArtistSEntity {

    @a_2
    @c_2("cover_url")
    private String mCoverUrl;

    @a_2
    @c_2("genre")
    private String mGenre;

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
     * artist must be non-null. The genre comes from its genre title.
     */
    public FavoriteArtistSEntity(SpotifyArtistEntity artist) {
        mId = artist.getId();
        mName = artist.getName();
        mUri = artist.getUri();
        mCoverUrl = artist.getCoverUrl();
        mGenre = artist.getGenreTitle();
    }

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
