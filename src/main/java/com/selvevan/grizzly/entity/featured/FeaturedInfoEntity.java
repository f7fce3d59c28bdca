/*
 * Carries the current user's featured-slot data parsed from JSON: a premium option value, a nearby
 * count, a photo URL, a city, coordinates and an availability flag. Each field has a plain getter
 * and setter with no checks or logic of its own.
 */
package com.selvevan.grizzly.entity.featured;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Featured-slot info for the current user. Its fields carry @Expose with snake_case key names, so
 * renaming a Java field does not change the wire format.
 */
public class FeaturedInfoEntity {
    /**
     * Numeric and boolean fields are primitives, so a key missing from the payload leaves 0, 0.0
     * or false, and a missing value cannot be told apart from a sent zero or false.
     */
    @Expose
    @SerializedName("option_premium")
    private long mOptionPremium;
    @Expose
    @SerializedName("nearby")
    private long mNearby;
    @SerializedName("photo")
    @Expose
    private String mPhotoUrl;
    @SerializedName("city")
    @Expose
    private String mCity;
    @SerializedName("latitude")
    @Expose
    private double mLatitude;
    @SerializedName("longitude")
    @Expose
    private double mLongitude;
    /**
     * The available_featured key fills mIsAvailable, which is read through isAvailable and written
     * through setAvailable.
     */
    @SerializedName("available_featured")
    @Expose
    private boolean mIsAvailable;

    public String getCity() {
        return mCity;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }


    public long getNearby() {
        return mNearby;
    }

    public long getOptionPremium() {
        return mOptionPremium;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public boolean isAvailable() {
        return mIsAvailable;
    }

    public void setAvailable(boolean available) {
        mIsAvailable = available;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }


    public void setNearby(long nearby) {
        mNearby = nearby;
    }


    public void setOptionPremium(long optionPremium) {
        mOptionPremium = optionPremium;
    }

    public void setPhotoUrl(String photoUrl) {
        mPhotoUrl = photoUrl;
    }
}
