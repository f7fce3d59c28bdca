/*
 * Wraps a list of SwipeSEntity objects and a sig string into one JSON body, with the list under
 * swipes and the string under sig.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SwipesSEntity {

    @Expose
    @SerializedName("swipes")
    private ArrayList<SwipeSEntity> mSwipeList;

    @Expose
    @SerializedName("sig")
    private String mSig;


    /**
     * Stores the caller's list reference as is, so later changes to that list show up in what gets
     * serialized.
     */
    public SwipesSEntity(ArrayList<SwipeSEntity> swipeList, String sig) {
        mSwipeList = swipeList;
        mSig = sig;
    }

    public String getSig() {
        return mSig;
    }

    public ArrayList<SwipeSEntity> getSwipeList() {
        return mSwipeList;
    }

    public void setSig(String sig) {
        mSig = sig;
    }

    public void setSwipeList(ArrayList<SwipeSEntity> swipeList) {
        mSwipeList = swipeList;
    }
}
