/*
 * Maps a search response whose tracks object holds an items array: getItems returns that object,
 * and its own getItems returns the list of SpotifyTrackEntity.
 */
package com.selvevan.grizzly.entity.music;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpotifyTrackSearchEntity {

    @Expose
    @SerializedName("tracks")
    private TracksEntity mItems;

    public TracksEntity getItems() {
        return mItems;
    }

    public void setItems(TracksEntity items) {
        mItems = items;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing SpotifyTrackSearchEntity.
     */
    public class TracksEntity {

        @Expose
        @SerializedName("items")
        private List<SpotifyTrackEntity> mItems;

        public List<SpotifyTrackEntity> getItems() {
            return mItems;
        }

        public void setItems(List<SpotifyTrackEntity> items) {
            mItems = items;
        }
    }
}
