/*
 * Holds a status and one Date for each interaction kind named by its JSON key, read by Gson and
 * parceled through Parceler. Every interaction Date starts null, and the likes-me indicator starts
 * false. Gson maps status values through the @SerializedName spellings on HistoryStatus, while the
 * Parcel wrapper stores constant names instead.
 */
package com.selvevan.grizzly.entity.encounter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class EncounterRelationEntity {

    @Expose
    @SerializedName("date")
    private Date mDate;

    /**
     * Unlike the Date fields, it has no initializer. Gson's default enum handling reads a status
     * string it does not recognise as null.
     */
    @Expose
    @SerializedName("status")
    private HistoryStatus mStatus;

    @Expose
    @SerializedName("like_him")
    private Date mLikeHim = null;

    @Expose
    @SerializedName("matched")
    private Date mMatched = null;

    @Expose
    @SerializedName("powerlike_him")
    private Date mPowerlikeHim = null;

    /**
     * A primitive, so a missing show_likes_me_indicator key leaves it false.
     */
    @Expose
    @SerializedName("show_likes_me_indicator")
    private boolean mShowLikesMeIndicator = false;


    @Expose
    @SerializedName("dislike")
    private Date mDislike = null;


    @Expose
    @SerializedName("likes_me")
    private Date mLikesMe = null;

    @Expose
    @SerializedName("powerlikes_me")
    private Date mPowerlikesMe = null;

    /**
     * The JSON spellings differ from the constant names: powerlike_him maps to POWERLIKED_HIM and
     * disliked maps to DISLIKED.
     */
    public enum HistoryStatus {
        @SerializedName("matched")
        MATCHED,

        @SerializedName("powerlike_him")
        POWERLIKED_HIM,

        @SerializedName("powerlikes_me")
        POWERLIKES_ME,

        @SerializedName("like_him")
        LIKED_HIM,

        @SerializedName("likes_me")
        LIKES_ME,

        @SerializedName("disliked")
        DISLIKED,

        @SerializedName("unmatched_him")
        UNMATCHED_HIM,

        @SerializedName("unmatched_me")
        UNMATCHED_ME,

        NONE
    }

    public EncounterRelationEntity() {
    }

    public Date getDate()
    {
        return mDate;
    }

    public HistoryStatus getStatus()
    {
        return mStatus;
    }

    public Date getLikeHim()
    {
        return mLikeHim;
    }

    public Date getMatched()
    {
        return mMatched;
    }

    public Date getPowerlikeHim()
    {
        return mPowerlikeHim;
    }

    public boolean isShowLikesMeIndicator() {
        return mShowLikesMeIndicator;
    }

    public Date getDislike()
    {
        return mDislike;
    }

    public Date getLikesMe()
    {
        return mLikesMe;
    }

    public Date getPowerlikesMe()
    {
        return mPowerlikesMe;
    }

    public void setDate(Date date) {
        this.mDate = date;
    }

    public void setStatus(HistoryStatus status) {
        this.mStatus = status;
    }

    public void setLikeHim(Date likeHim) {
        this.mLikeHim = likeHim;
    }

    public void setMatched(Date matched) {
        this.mMatched = matched;
    }

    public void setPowerlikeHim(Date powerlikeHim) {
        this.mPowerlikeHim = powerlikeHim;
    }

    public void setShowLikesMeIndicator(boolean showLikesMeIndicator) {
        this.mShowLikesMeIndicator = showLikesMeIndicator;
    }

    public void setDislike(Date dislike) {
        this.mDislike = dislike;
    }

    public void setLikesMe(Date likesMe) {
        this.mLikesMe = likesMe;
    }

    public void setPowerlikesMe(Date powerlikesMe) {
        this.mPowerlikesMe = powerlikesMe;
    }

}
