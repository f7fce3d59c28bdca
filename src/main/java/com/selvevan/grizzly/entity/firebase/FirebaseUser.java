/*
 * Holds a chat user's id, display name, admin, online and favorite flags, and two sets of
 * thumbnails. getUserPhoto chooses between the two sets from a session preference on every call.
 * The other members only read and write fields.
 */
package com.selvevan.grizzly.entity.firebase;

import androidx.annotation.Keep;

import app.util.SessionManager;

import com.selvevan.grizzly.entity.photo.PhotoEntity;

@Keep
public class FirebaseUser {

    /**
     * Until setId is called, getId returns Long.MAX_VALUE and not 0.
     */
    private long mId = Long.MAX_VALUE;

    private String mDisplayName;

    private boolean mAdmin;

    private PhotoEntity mThumbnails;

    private PhotoEntity mGratedThumbnails;

    private boolean online;
    private boolean favorite;


    public String getDisplayName() {
        return mDisplayName;
    }

    public long getId() {
        return mId;
    }

    public PhotoEntity getThumbnails() {
        return mThumbnails;
    }

    public PhotoEntity getUserPhoto() {
        // The preference is read on each call, so changing it switches the photo returned without
        // touching this object. The chosen set may be null if its setter was never called.
        if (SessionManager.getInstance().getPreferences().isGratedPhoto()) {
            return mGratedThumbnails;
        } else {
            return mThumbnails;
        }
    }

    public PhotoEntity getmGratedThumbnails() {
        return mGratedThumbnails;
    }

    public boolean isAdmin() {
        return mAdmin;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isOnline() {
        return online;
    }

    public void setAdmin(boolean admin) {
        mAdmin = admin;
    }

    public void setDisplayName(String mDisplayName) {
        this.mDisplayName = mDisplayName;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setThumbnails(PhotoEntity thumbnails) {
        mThumbnails = thumbnails;
    }

    public void setmGratedThumbnails(PhotoEntity mGratedThumbnails) {
        this.mGratedThumbnails = mGratedThumbnails;
    }

}
