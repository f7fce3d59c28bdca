package com.selvevan.grizzly.entity;

import Y9.a_2;
import Y9.c_2;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import java.util.ArrayList;

/**
 * Holds the "likes" list and the "premium" flag; the flag reads false when the key is absent.
 */
public class WhoLikesMeEntity {

    @c_2("likes")
    @a_2
    private ArrayList<EncounterUserEntity> mLikes;

    @c_2("premium")
    @a_2
    private boolean mIsPremium;

    public ArrayList<EncounterUserEntity> getLikes() {
        return mLikes;
    }

    public boolean isPremium() {
        return mIsPremium;
    }

    public void setLikes(ArrayList<EncounterUserEntity> likes) {
        mLikes = likes;
    }

    public void setPremium(boolean isPremium) {
        mIsPremium = isPremium;
    }

}
