/*
 * Holds one GIF entry parsed by Gson: its id string and its "images" object.
 */
package com.selvevan.grizzly.entity.giphy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiphyDetailEntity {

    @Expose
    @SerializedName("id")
    private String mId;

    /**
     * The key is plural, but a single GiphyImageEntity is stored, and only its fixed_width
     * rendition is mapped.
     */
    @Expose
    @SerializedName("images")
    private GiphyImageEntity mImage;

    public String getId() {
        return mId;
    }

    public GiphyImageEntity getImage() {
        return mImage;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setImage(GiphyImageEntity image) {
        mImage = image;
    }
}
