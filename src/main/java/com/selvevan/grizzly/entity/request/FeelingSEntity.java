/*
 * Request body that posts a mood as a free-text comment and a type string, sent under the comment
 * and mood_type keys.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeelingSEntity {

    @Expose
    @SerializedName("comment")
    private String mComment;

    /**
     * The field is named feeling but is serialized as mood_type; the type string is stored exactly
     * as the caller supplies it.
     */
    @Expose
    @SerializedName("mood_type")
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
