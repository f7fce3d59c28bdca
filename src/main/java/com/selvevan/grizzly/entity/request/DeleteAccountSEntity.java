/*
 * Request body for deleting the account, sending a reason key taken from DeleteReasonsEnum and a
 * free-text comment.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.enums.DeleteReasonsEnum;

public class DeleteAccountSEntity {

    @Expose
    @SerializedName("reason")
    private String mReason;

    @Expose
    @SerializedName("comment")
    private String mComment;

    /**
     * Stores the enum's key string rather than the enum itself; a null reason throws
     * NullPointerException on getKey, while the comment may be null.
     */
    public DeleteAccountSEntity(DeleteReasonsEnum deleteReason, String comment) {
        mReason = deleteReason.getKey();
        mComment = comment;
    }

    public String getComment() {
        return mComment;
    }

    public String getReason() {
        return mReason;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public void setReason(String reason) {
        mReason = reason;
    }

}
