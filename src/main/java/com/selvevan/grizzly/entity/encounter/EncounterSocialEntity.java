package com.selvevan.grizzly.entity.encounter;

import Y9.a_2;
import Y9.c_2;

import org.parceler.Parcel;

/**
 * Social account ids and the Instagram name, taken from JSON; any of them may be null.
 */
@Parcel
public class EncounterSocialEntity {

    @c_2("facebook_id")
    @a_2
    private String mFacebookId;

    @c_2("instagram_name")
    @a_2
    private String mInstagramName;

    @c_2("instagram_id")
    @a_2
    private String mInstagramId;

    public String getFacebookId()
    {
        return mFacebookId;
    }

    public String getInstagramId()
    {
        return mInstagramId;
    }

    public String getInstagramName()
    {
        return mInstagramName;
    }

    public void setFacebookId(String facebookId) {
        mFacebookId = facebookId;
    }

    public void setInstagramId(String instagramId) {
        mInstagramId = instagramId;
    }

    public void setInstagramName(String instagramName) {
        mInstagramName = instagramName;
    }

}
