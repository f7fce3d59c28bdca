/*
 * Describes one track from a Spotify JSON response as Gson fills it: album images, artist list,
 * id, name, preview URL and uri. getCoverUrl reduces the nested album images to one URL string.
 */
package com.selvevan.grizzly.entity.music;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpotifyTrackEntity {

    /**
     * Only the album's images list has a field here.
     */
    @Expose
    @SerializedName("album")
    private SpotifyImagesEntity mAlbum;

    @Expose
    @SerializedName("artists")
    private List<SpotifyArtistEntity> mArtists;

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

    public SpotifyImagesEntity getAlbum() {
        return mAlbum;
    }

    public List<SpotifyArtistEntity> getArtists() {
        return mArtists;
    }

    public String getCoverUrl() {
        // Walks album, then its image list, then the first image; a null at any step or an empty
        // list gives an empty string instead of a NullPointerException.
        return getAlbum() != null && getAlbum().getImages() != null && !getAlbum().getImages().isEmpty() ? getAlbum().getImages().get(0).getUrl() : "";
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

    public void setAlbum(SpotifyImagesEntity album) {
        mAlbum = album;
    }

    public void setArtists(List<SpotifyArtistEntity> artists) {
        mArtists = artists;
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
}
