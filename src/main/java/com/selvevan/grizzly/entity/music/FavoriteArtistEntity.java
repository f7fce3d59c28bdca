/*
 * Holds one favorite artist: five string fields mapped to JSON keys for Gson plus a local playing
 * flag, with @Parcel making it parcelable through FavoriteArtistEntity$$Parcelable, which moves
 * each field through these getters and setters.
 */
package com.selvevan.grizzly.entity.music;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FavoriteArtistEntity {

    private boolean mPlaying = false;

    @Expose
    @SerializedName("genre")
    private String mGenre;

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
     * The parcel reader calls this, then fills each field through its setter.
     */
    public FavoriteArtistEntity() {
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

    public boolean isPlaying() {
        return mPlaying;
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

    public void setPlaying(boolean playing) {
        mPlaying = playing;
    }

    public void setUri(String uri) {
        mUri = uri;
    }

    public FavoriteArtistEntity(String genre, String coverUrl, String id, String name, String uri) {
        mGenre = genre;
        mCoverUrl = coverUrl;
        mId = id;
        mName = name;
        mUri = uri;
    }
    /**
     * Copies the five strings but not the playing flag, so the copy starts with playing false; a
     * null argument yields an object with every field null.
     */
    public FavoriteArtistEntity(FavoriteArtistEntity entity) {
        if(entity!=null){
            mGenre = entity.getGenre();
            mCoverUrl = entity.getCoverUrl();
            mId  = entity.getId();
            mName = entity.getName();
            mUri = entity.getUri();
        }

    }
}
