/*
 * Holds the list of tutorial entries that Gson fills from the "videos" array of a JSON response,
 * with a plain getter and setter.
 */
package com.selvevan.grizzly.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TutorialsEntity {

    @SerializedName("videos")
    @Expose
    private ArrayList<TutorialEntity> mTutorials;

    public ArrayList<TutorialEntity> getTutorials() {
        return mTutorials;
    }

    public void setTutorials(ArrayList<TutorialEntity> tutorials) {
        mTutorials = tutorials;
    }

}
