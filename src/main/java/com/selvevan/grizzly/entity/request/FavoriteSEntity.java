package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that marks or unmarks a user as a favourite.
 */
public class FavoriteSEntity {

    @Expose
    @SerializedName("favorite")
    private boolean mFavorite;

    public FavoriteSEntity(boolean favorite) {
        mFavorite = favorite;
    }

    public boolean isFavorite() {
        return mFavorite;
    }

    public void setFavorite(boolean favorite) {
        mFavorite = favorite;
    }
}
