package com.selvevan.grizzly.entity.request;

import Y9.a_2;
import Y9.c_2;

/**
 * Mood update with a comment and a mood type sent as "mood_type".
 */
public class FeelingSEntity {

    @a_2
    @c_2("comment")
    private String mComment;

    @a_2
    @c_2("mood_type")
    private String mFeelingType;

    public FeelingSEntity(String comment, String feelingType) {
        mComment = comment;
        mFeelingType = feelingType;
    }

    public String getComment() {
        return mComment;
    }

    public String getFeelingType() {
        return mFeelingType;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public void setFeelingType(String feelingType) {
        mFeelingType = feelingType;
    }

}
