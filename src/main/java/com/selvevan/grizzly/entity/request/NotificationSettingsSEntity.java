/*
 * Request body of ten notification toggles, each a primitive boolean that Gson writes under its
 * own notification_ key. No constructor is declared, so Java supplies a no-argument one and every
 * toggle starts false. Callers switch toggles on through the setters before serializing. Because
 * the fields are primitive, every key is always present in the JSON as true or false rather than
 * left out.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationSettingsSEntity {

    /**
     * Each getter and setter maps one-to-one onto a field with no checks, so any combination of
     * toggles can be sent.
     */
    @Expose
    @SerializedName("notification_text")
    private boolean mText;

    @Expose
    @SerializedName("notification_photo")
    private boolean mPhoto;

    @Expose
    @SerializedName("notification_instagram")
    private boolean mInstagram;

    @Expose
    @SerializedName("notification_location")
    private boolean mLocations;

    @Expose
    @SerializedName("notification_shoutout")
    private boolean mShoutout;

    @Expose
    @SerializedName("notification_market")
    private boolean mMarket;

    @Expose
    @SerializedName("notification_feeling")
    private boolean mFeeling;

    @Expose
    @SerializedName("notification_relationship")
    private boolean mRelationship;

    @Expose
    @SerializedName("notification_remote")
    private boolean mRemote;

    @Expose
    @SerializedName("notification_birthday")
    private boolean mBirthday;

    public boolean isBirthday() {
        return mBirthday;
    }

    public boolean isFeeling() {
        return mFeeling;
    }

    public boolean isInstagram() {
        return mInstagram;
    }

    public boolean isLocations() {
        return mLocations;
    }

    public boolean isMarket() {
        return mMarket;
    }

    public boolean isPhoto() {
        return mPhoto;
    }

    public boolean isRelationship() {
        return mRelationship;
    }

    public boolean isRemote() {
        return mRemote;
    }

    public boolean isShoutout() {
        return mShoutout;
    }

    public boolean isText() {
        return mText;
    }

    public void setBirthday(boolean birthday) {
        mBirthday = birthday;
    }

    public void setFeeling(boolean feeling) {
        mFeeling = feeling;
    }

    public void setInstagram(boolean instagram) {
        mInstagram = instagram;
    }

    public void setLocations(boolean locations) {
        mLocations = locations;
    }

    public void setMarket(boolean market) {
        mMarket = market;
    }

    public void setPhoto(boolean photo) {
        mPhoto = photo;
    }

    public void setRelationship(boolean relationship) {
        mRelationship = relationship;
    }

    public void setRemote(boolean remote) {
        mRemote = remote;
    }

    public void setShoutout(boolean shoutout) {
        mShoutout = shoutout;
    }

    public void setText(boolean text) {
        mText = text;
    }
}
