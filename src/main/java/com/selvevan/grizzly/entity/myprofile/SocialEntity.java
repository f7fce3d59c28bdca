/*
 * Holds four account identifier strings, all null until set. The copy constructor copies each
 * reference from the source, and a null source yields an entity with all four still null. Strings
 * are immutable, so the copy shares no mutable state with its source.
 */
package com.selvevan.grizzly.entity.myprofile;

import androidx.annotation.Keep;

@Keep
public class SocialEntity {

    private String mFacebookId;
    private String mInstagramId;
    private String mInstagramName;
    private String mSpotifyName;

    public SocialEntity() {
        //Empty constructor
    }

    public SocialEntity(SocialEntity social) {
        if (social != null) {
            mFacebookId = social.getFacebookId();
            mInstagramId = social.getInstagramId();
            mInstagramName = social.getInstagramName();
            mSpotifyName = social.getSpotifyName();
        }
    }

    public String getFacebookId() {
        return mFacebookId;
    }

    public String getInstagramId() {
        return mInstagramId;
    }

    public String getInstagramName() {
        return mInstagramName;
    }

    public String getSpotifyName() {
        return mSpotifyName;
    }

    public void setFacebookId(String facebookId) {
        this.mFacebookId = facebookId;
    }

    public void setInstagramId(String instagramId) {
        this.mInstagramId = instagramId;
    }

    public void setInstagramName(String instagramName) {
        this.mInstagramName = instagramName;
    }

    public void setSpotifyName(String spotifyName) {
        this.mSpotifyName = spotifyName;
    }

}
