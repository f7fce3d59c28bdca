/*
 * Wraps the "data" array of a GIF list reply, one GiphyDetailEntity per entry. getGiphyList
 * returns null when the key is missing from the JSON.
 */
package com.selvevan.grizzly.entity.giphy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiphyListEntity {

    @SerializedName("data")
    @Expose
    private List<GiphyDetailEntity> mGiphyList;

    public GiphyListEntity() {
        super();
    }

    public List<GiphyDetailEntity> getGiphyList() {
        return mGiphyList;
    }

    public void setGiphyList(List<GiphyDetailEntity> giphyList) {
        mGiphyList = giphyList;
    }
}
