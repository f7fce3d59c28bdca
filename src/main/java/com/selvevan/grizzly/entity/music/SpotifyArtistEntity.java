/*
 * Describes one artist from a Spotify JSON response, filled by Gson through the exposed fields,
 * plus a local checked flag. getCoverUrl and getGenreTitle reduce the image and genre lists to
 * single strings, and the constructor builds the same list shape from a FavoriteArtistEntity, so
 * both sources are read through the same accessors.
 */
package com.selvevan.grizzly.entity.music;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SpotifyArtistEntity {

    /**
     * Not exposed to Gson; the converting constructor sets it to true.
     */
    private boolean mChecked = false;

    @Expose
    @SerializedName("id")
    private String mId;

    @Expose
    @SerializedName("uri")
    private String mUri;

    @Expose
    @SerializedName("name")
    private String mName;

    @Expose
    @SerializedName("images")
    private List<SpotifyImageEntity> mImages;

    @Expose
    @SerializedName("genres")
    private List<String> mGenres;

    public String getCoverUrl() {
        // Returns the URL of the first image, or an empty string when the list is null or empty;
        // for images [a, b] it returns a's URL.
        return getImages() != null && !getImages().isEmpty() ? getImages().get(0).getUrl() : "";
    }

    public String getGenreTitle() {
        // Returns the first genre, or an empty string when the list is null or empty.
        return getGenres() != null && !getGenres().isEmpty() ? getGenres().get(0) : "";
    }

    public List<String> getGenres() {
        return mGenres;
    }

    public String getId() {
        return mId;
    }

    public List<SpotifyImageEntity> getImages() {
        return mImages;
    }

    public String getName() {
        return mName;
    }

    public String getUri() {
        return mUri;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public void setGenres(List<String> genres) {
        mGenres = genres;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setImages(List<SpotifyImageEntity> images) {
        mImages = images;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setUri(String uri) {
        mUri = uri;
    }

    /**
     * Wraps the favorite's cover URL and genre in one-element lists, so getGenreTitle returns the
     * favorite's genre, even a null one, since the list is not empty. A null entity throws
     * NullPointerException.
     */
    public SpotifyArtistEntity(FavoriteArtistEntity entity) {
        mId = entity.getId();
        mUri = entity.getUri();
        mName = entity.getName();
        mImages = new ArrayList<>();
        mImages.add(new SpotifyImageEntity(entity.getCoverUrl()));
        mGenres = new ArrayList<>();
        mGenres.add(entity.getGenre());
        mChecked = true;
    }
}
