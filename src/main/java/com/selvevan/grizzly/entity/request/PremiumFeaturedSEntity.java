/*
 * Request body with a city name, a latitude, a longitude and a duration, all set in the
 * constructor and sent under city, latitude, longitude and duration.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PremiumFeaturedSEntity {

    @Expose
    @SerializedName("city")
    private String mCity;

    /**
     * Primitive doubles, so both coordinates are always present in the JSON, unlike the boxed
     * coordinates in other request bodies in this package.
     */
    @Expose
    @SerializedName("latitude")
    private double mLatitude;

    @Expose
    @SerializedName("longitude")
    private double mLongitude;

    /**
     * A long whose unit this class does not fix; the value passes into the JSON unchanged.
     */
    @Expose
    @SerializedName("duration")
    private long mDuration;

    public PremiumFeaturedSEntity(String city, double latitude, double longitude, long duration) {
        mCity = city;
        mLatitude = latitude;
        mLongitude = longitude;
        mDuration = duration;
    }

    public String getCity() {
        return mCity;
    }

    public long getDuration() {
        return mDuration;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }
}
