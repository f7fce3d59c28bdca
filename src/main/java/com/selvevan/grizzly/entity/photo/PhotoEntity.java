/*
 * Photo record with an id, privacy and access flags and two image URLs, mapped from JSON by Gson
 * through the SerializedName keys and made parcelable by Parceler, which uses the no-argument
 * constructor and the setters. An id of Long.MAX_VALUE marks a placeholder photo, reported by
 * isFake.
 */
package com.selvevan.grizzly.entity.photo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PhotoEntity {
    @Expose
    @SerializedName("private") private boolean mIsPrivate;
    @Expose
    @SerializedName("accessible") private boolean mAccessible;
    @Expose
    @SerializedName("id") private long mId;
    @Expose
    @SerializedName("full") private String mFull;
    @Expose
    @SerializedName("square") private String mSquare;

    /**
     * Sets the placeholder id, so a photo built empty counts as fake until setId replaces it.
     */
    public PhotoEntity() {
        mId = Long.MAX_VALUE;
    }

    public PhotoEntity(long id, boolean isPrivate, boolean accessible, String full, String square) {
        mId = id;
        mIsPrivate = isPrivate;
        mAccessible = accessible;
        mFull = full;
        mSquare = square;
    }

    /**
     * Copies field by field; a null source leaves id 0 and null URLs, so that copy is not fake.
     */
    public PhotoEntity(PhotoEntity photo) {
        if (photo != null) {
            mId = photo.getId();
            mIsPrivate = photo.isPrivate();
            mAccessible = photo.isAccessible();
            mFull = photo.getFull();
            mSquare = photo.getSquare();
        }
    }

    public String getFull() {
        return mFull;
    }

    public long getId() {
        return mId;
    }

    /**
     * Never returns null: a missing square URL comes back as an empty string, so a parcel round
     * trip turns a null square into an empty one, while getFull returns null as is.
     */
    public String getSquare() {
        return mSquare == null ? "" : mSquare;
    }

    public boolean isAccessible() {
        return mAccessible;
    }

    public boolean isFake() {
        return mId == Long.MAX_VALUE;
    }

    public boolean isPrivate() {
        return mIsPrivate;
    }

    public void setAccessible(boolean accessible) {
        mAccessible = accessible;
    }

    public void setFull(String full) {
        mFull = full;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setPrivate(boolean aPrivate) {
        mIsPrivate = aPrivate;
    }

    public void setSquare(String square) {
        mSquare = square;
    }

    @Override
    public String toString() {
        return "PhotoEntity{" +
                "mId=" + mId +
                ", mIsPrivate=" + mIsPrivate +
                ", mAccessible=" + mAccessible +
                ", mFull='" + mFull + '\'' +
                ", mSquare='" + mSquare + '\'' +
                '}';
    }
}
