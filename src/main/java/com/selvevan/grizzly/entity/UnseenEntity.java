/*
 * Carries one unseen item that Gson reads from the JSON keys sent_date, text, type and title. The
 * four-argument constructor fills every field, and the no-argument constructor leaves all of them
 * null.
 */
package com.selvevan.grizzly.entity;

import com.google.gson.annotations.SerializedName;

public class UnseenEntity {
    /**
     * A boxed Long, so a missing sent_date stays null rather than becoming zero, and any caller
     * that unboxes it must check for null first.
     */
    @SerializedName("sent_date")
    private Long sentDate;

    @SerializedName("text")
    private String mText;

    @SerializedName("type")
    private String mType;

    @SerializedName("title")
    private String mTitle;

    public UnseenEntity(Long sentDate, String mText, String mType, String mTitle) {
        this.sentDate = sentDate;
        this.mText = mText;
        this.mType = mType;
        this.mTitle = mTitle;
    }

    public UnseenEntity() {
    }

    public Long getSentDate() {
        return sentDate;
    }

    public String getmText() {
        return mText;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmType() {
        return mType;
    }

    public void setSentDate(Long sentDate) {
        this.sentDate = sentDate;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }
}
