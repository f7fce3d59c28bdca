package com.selvevan.grizzly.entity.request;

import Y9.a_2;
import Y9.c_2;

import com.selvevan.grizzly.enums.DeleteReasonsEnum;

/**
 * Account deletion request with a reason key and a free-text comment.
 */
public class DeleteAccountSEntity {

    @a_2
    @c_2("reason")
    private String mReason;

    @a_2
    @c_2("comment")
    private String mComment;

    /**
     * deleteReason must be non-null. Its key is stored rather than the enum itself.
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
