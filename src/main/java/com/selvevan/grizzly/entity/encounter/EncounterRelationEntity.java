package com.selvevan.grizzly.entity.encounter;

import Y9.a_2;
import Y9.c_2;

import java.util.Date;

import org.parceler.Parcel;

/**
 * Per-pair relation state where each Date marks when that action happened and stays null if it
 * never did; the status enum is kept separately from these dates.
 */
@Parcel
public class EncounterRelationEntity {

    @a_2
    @c_2("date")
    private Date mDate;

    @a_2
    @c_2("status")
    private HistoryStatus mStatus;

    @a_2
    @c_2("like_him")
    private Date mLikeHim = null;

    @a_2
    @c_2("matched")
    private Date mMatched = null;

    @a_2
    @c_2("powerlike_him")
    private Date mPowerlikeHim = null;

    @a_2
    @c_2("show_likes_me_indicator")
    private boolean mShowLikesMeIndicator = false;


    @a_2
    @c_2("dislike")
    private Date mDislike = null;


    @a_2
    @c_2("likes_me")
    private Date mLikesMe = null;

    @a_2
    @c_2("powerlikes_me")
    private Date mPowerlikesMe = null;

    /**
     * JSON names map to constants through their annotations; NONE has no serialized name, so it is
     * never read from JSON.
     */
    public enum HistoryStatus {
        @c_2("matched")
        MATCHED,

        @c_2("powerlike_him")
        POWERLIKED_HIM,

        @c_2("powerlikes_me")
        POWERLIKES_ME,

        @c_2("like_him")
        LIKED_HIM,

        @c_2("likes_me")
        LIKES_ME,

        /**
         * The JSON value here is "disliked", while the date field above uses the key "dislike".
         */
        @c_2("disliked")
        DISLIKED,

        @c_2("unmatched_him")
        UNMATCHED_HIM,

        @c_2("unmatched_me")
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
