/*
 * Request body reporting a location: coordinates, a custom-location flag, a fake-location flag and
 * the device's time-zone offset. The constructor takes everything except the offset, which it
 * reads from AppUtils.getTimeZoneOffset() at creation. An object built earlier therefore keeps the
 * offset of that moment unless setGMTOffset replaces it.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import app.util.AppUtils;

import com.google.gson.annotations.SerializedName;

public class MeLocationSEntity {

    @Expose
    @SerializedName("latitude")
    private Double mLatitude;

    @Expose
    @SerializedName("longitude")
    private Double mLongitude;

    /**
     * Set only from the constructor argument or setCustomLocation; nothing here derives it from
     * the coordinates.
     */
    @Expose
    @SerializedName("custom_location")
    private boolean mCustomLocation;

    @Expose
    @SerializedName("fake_location")
    private boolean mFakeLocation;

    @Expose
    @SerializedName("gmt_offset")
    private int mGMTOffset;

    public MeLocationSEntity(double latitude, double longitude, boolean customLocation, boolean fakeLocation) {
        mLatitude = latitude;
        mLongitude = longitude;
        mCustomLocation = customLocation;
        mFakeLocation = fakeLocation;
        mGMTOffset = AppUtils.getTimeZoneOffset();
    }

    public int getGMTOffset() {
        return mGMTOffset;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public boolean isCustomLocation() {
        return mCustomLocation;
    }

    public boolean ismFakeLocation() {
        return mFakeLocation;
    }

    public void setCustomLocation(boolean customLocation) {
        mCustomLocation = customLocation;
    }

    public void setGMTOffset(int GMTOffset) {
        mGMTOffset = GMTOffset;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public void setmFakeLocation(boolean fakeLocation) {
        mFakeLocation = fakeLocation;
    }

    /**
     * Boxed overload of setLatitude. Java picks the double version for a primitive argument and
     * this one for a Double; setLongitude(Double) below behaves the same way.
     */
    public void setLatitude(Double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(Double longitude) {
        mLongitude = longitude;
    }
}
