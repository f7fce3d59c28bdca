/*
 * Maps a GIF's "images" object and keeps only its fixed_width rendition, whose height, url and
 * width arrive as strings. Gson does not map the other renditions in the JSON, because they have
 * no fields here.
 */
package com.selvevan.grizzly.entity.giphy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiphyImageEntity {

    @SerializedName("fixed_width")
    @Expose
    private GiphyFixedWidthImage mFixedWidthImage;

    public GiphyImageEntity() {
        super();
    }

    public GiphyFixedWidthImage getFixedWidthImage() {
        return mFixedWidthImage;
    }

    public void setFixedWidthImage(GiphyFixedWidthImage image) {
        mFixedWidthImage = image;
    }

    /**
     * A non-static inner class, so building one outside Gson needs an enclosing GiphyImageEntity,
     * as in image.new GiphyFixedWidthImage().
     */
    public class GiphyFixedWidthImage {

        /**
         * Height and width are held as strings, so a caller must parse them before using them as
         * sizes. A missing key gives null.
         */
        @SerializedName("height")
        @Expose
        private String mHeight;

        @SerializedName("url")
        @Expose
        private String mUrl;

        @SerializedName("width")
        @Expose
        private String mWidth;

        public GiphyFixedWidthImage() {
            super();
        }

        public String getHeight() {
            return mHeight;
        }

        public String getUrl() {
            return mUrl;
        }

        public String getWidth() {
            return mWidth;
        }

        public void setHeight(String height) {
            mHeight = height;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public void setWidth(String width) {
            mWidth = width;
        }
    }
}
