/*
 * Holds three optional social identifiers, a name and two ids, that Gson reads from the keys
 * facebook_id, instagram_name and instagram_id and that the Parceler wrapper parcels.
 */
package com.selvevan.grizzly.entity.encounter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class EncounterSocialEntity {

    /**
     * Kept as a String; Gson also accepts a JSON number here and stores its text.
     */
    @SerializedName("facebook_id")
    @Expose
    private String mFacebookId;

    @SerializedName("instagram_name")
    @Expose
    private String mInstagramName;

    @SerializedName("instagram_id")
    @Expose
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
