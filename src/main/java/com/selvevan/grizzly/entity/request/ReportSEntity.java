/*
 * Request body for reporting a user. It carries the reported user's id, a reason key, a free-text
 * comment, an optional message key and a list of flattened chat messages. All five values are set
 * together in the constructor, and Gson writes them under the snake_case names.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportSEntity {

    @Expose
    @SerializedName("reported_user_id")
    private long mReportedUserId;
    @Expose
    @SerializedName("key")
    private String mKey;
    @Expose
    @SerializedName("comment")
    private String mComment;
    /**
     * The Java name says key, but the JSON name is firebase_message_id.
     */
    @Expose
    @SerializedName("firebase_message_id")
    private String mFirebaseMessageKey;

    /**
     * The list is stored as passed, not copied, so changes the caller makes before serialization
     * show in the body. No getter or setter exists for it, so only the constructor sets it.
     */
    @Expose
    @SerializedName("chat_messages")
    private List<ReportMessageEntity> chatMessages;


    public ReportSEntity(long reportedUserId,
                         String key,
                         String comment,
                         List<ReportMessageEntity> chatMessages,
                         String firebaseMessageKey) {
        mReportedUserId = reportedUserId;
        mKey = key;
        mComment = comment;
        mFirebaseMessageKey = firebaseMessageKey;
        this.chatMessages = chatMessages;
    }

    public String getComment() {
        return mComment;
    }

    public String getFirebaseMessageKey() {
        return mFirebaseMessageKey;
    }

    public String getKey() {
        return mKey;
    }

    public long getReportedUserId() {
        return mReportedUserId;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public void setFirebaseMessageKey(String firebaseMessageKey) {
        mFirebaseMessageKey = firebaseMessageKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setReportedUserId(long reportedUserId) {
        mReportedUserId = reportedUserId;
    }

}
