package com.selvevan.grizzly.entity;

import Y9.a_2;
import Y9.c_2;

import java.util.ArrayList;

/**
 * Holds the list read from the "videos" key; nothing here sets a default, so the list can be null.
 */
public class TutorialsEntity {

    @c_2("videos")
    @a_2
    private ArrayList<TutorialEntity> mTutorials;

    public ArrayList<TutorialEntity> getTutorials() {
        return mTutorials;
    }

    public void setTutorials(ArrayList<TutorialEntity> tutorials) {
        mTutorials = tutorials;
    }

}
