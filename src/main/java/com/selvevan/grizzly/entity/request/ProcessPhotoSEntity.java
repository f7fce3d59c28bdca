/*
 * Builds the request body for processing an uploaded photo: its URL, a private flag, and two crop
 * rectangles named hd and square. The constructor turns two int arrays into PhotoCoordinates
 * objects, and Gson writes each one as a nested JSON object with top_left_x, top_left_y, width and
 * height.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcessPhotoSEntity {
    @Expose
    @SerializedName("photo_url")
    private String mPhotoUrl;
    @Expose
    @SerializedName("private")
    private boolean mPrivate;

    @Expose
    @SerializedName("hd")
    private PhotoCoordinates mHd;
    @Expose
    @SerializedName("square")
    private PhotoCoordinates mSquare;

    /**
     * Each array is read as x, y, width, height. For example, hd {10, 20, 300, 400} becomes
     * top_left_x 10, top_left_y 20, width 300, height 400. Both arrays need at least four
     * elements, or an ArrayIndexOutOfBoundsException is thrown; a null array throws a
     * NullPointerException.
     */
    public ProcessPhotoSEntity(String photoUrl, boolean isPrivate, int[] hd, int[] square) {
        mPhotoUrl = photoUrl;
        mPrivate = isPrivate;

        PhotoCoordinates ph = new PhotoCoordinates();
        ph.setTopLeftX(hd[0]);
        ph.setTopLeftY(hd[1]);
        ph.setWidth(hd[2]);
        ph.setHeight(hd[3]);

        PhotoCoordinates ps = new PhotoCoordinates();
        ps.setTopLeftX(square[0]);
        ps.setTopLeftY(square[1]);
        ps.setWidth(square[2]);
        ps.setHeight(square[3]);

        mHd = ph;
        mSquare = ps;
    }

    public PhotoCoordinates getHd() {
        return mHd;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public PhotoCoordinates getSquare() {
        return mSquare;
    }

    public boolean isPrivate() {
        return mPrivate;
    }

    public void setHd(PhotoCoordinates hd) {
        mHd = hd;
    }

    public void setPhotoUrl(String photoUrl) {
        mPhotoUrl = photoUrl;
    }

    public void setPrivate(boolean aPrivate) {
        mPrivate = aPrivate;
    }

    public void setSquare(PhotoCoordinates square) {
        mSquare = square;
    }

    /**
     * Non-static private inner class, so each instance belongs to an enclosing
     * ProcessPhotoSEntity. Only the constructor creates them here, yet the public getters and
     * setters expose this private type.
     */
    private class PhotoCoordinates {
        @Expose
        @SerializedName("height")
        private int mHeight;
        @Expose
        @SerializedName("top_left_x")
        private int mTopLeftX;
        @Expose
        @SerializedName("top_left_y")
        private int mTopLeftY;
        @Expose
        @SerializedName("width")
        private int mWidth;

        public int getHeight() {
            return mHeight;
        }

        public int getTopLeftX() {
            return mTopLeftX;
        }

        public int getTopLeftY() {
            return mTopLeftY;
        }

        public int getWidth() {
            return mWidth;
        }

        public void setHeight(int height) {
            mHeight = height;
        }

        public void setTopLeftX(int topLeftX) {
            mTopLeftX = topLeftX;
        }

        public void setTopLeftY(int topLeftY) {
            mTopLeftY = topLeftY;
        }

        public void setWidth(int width) {
            mWidth = width;
        }
    }
}
