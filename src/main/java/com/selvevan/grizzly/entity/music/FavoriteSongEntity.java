/*
 * Holds one favorite song: six string fields mapped to JSON keys for Gson, with @Parcel making it
 * parcelable through FavoriteSongEntity$$Parcelable, which moves each field through these getters
 * and setters.
 */
package com.selvevan.grizzly.entity.music;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FavoriteSongEntity {

    /**
     * A single artist string, unlike SpotifyTrackEntity, which holds a list of artist objects.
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
    @SerializedName("preview_url")
    private String mPreviewUrl;

    @Expose
    @SerializedName("uri")
    private String mUri;

    /**
     * The parcel reader calls this before calling each setter in turn.
     */
    public FavoriteSongEntity() {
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

    public String getPreviewUrl() {
        return mPreviewUrl;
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

    public void setPreviewUrl(String previewUrl) {
        mPreviewUrl = previewUrl;
    }

    public void setUri(String uri) {
        mUri = uri;
    }

    /**
     * The parameter order here (artist, coverUrl, id, name, previewUrl, uri) differs from the
     * parcel's field order, so callers must match arguments by position to this list.
     */
    public FavoriteSongEntity(String artist, String coverUrl, String id, String name, String previewUrl, String uri) {
        mArtist = artist;
        mCoverUrl = coverUrl;
        mId = id;
        mName = name;
        mPreviewUrl = previewUrl;
        mUri = uri;
    }
    /**
     * Copies all six fields from the given entity; a null argument leaves every field null instead
     * of throwing.
     */
    public FavoriteSongEntity(FavoriteSongEntity entity) {
        if(entity!=null){
            mArtist = entity.getArtist();
            mCoverUrl = entity.getCoverUrl();
            mId = entity.getId();
            mName = entity.getName();
            mPreviewUrl = entity.getPreviewUrl();
            mUri = entity.getUri();
        }

    }
}
