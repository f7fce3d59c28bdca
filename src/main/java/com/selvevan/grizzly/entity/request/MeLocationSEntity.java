package com.selvevan.grizzly.entity.request;

import app.util.AppUtils;

import Y9.c_2;

/**
 * Location update for the current user, with the time zone offset captured at construction.
 */
public class MeLocationSEntity {

    @Y9.a_2
    @c_2("latitude")
    private Double mLatitude;

    @Y9.a_2
    @c_2("longitude")
    private Double mLongitude;

    @Y9.a_2
    @c_2("custom_location")
    private boolean mCustomLocation;

    @Y9.a_2
    @c_2("fake_location")
    private boolean mFakeLocation;

    @Y9.a_2
    @c_2("gmt_offset")
    private int mGMTOffset;

    /**
     * The primitive arguments are boxed, so the coordinates are never null after this constructor.
     */
    public MeLocationSEntity(double latitude, double longitude, boolean customLocation, boolean fakeLocation) {
        mLatitude = latitude;
        mLongitude = longitude;
        mCustomLocation = customLocation;
        mFakeLocation = fakeLocation;
        // The offset is read at construction time and not refreshed later.
        mGMTOffset = AppUtils.getTimeZoneOffset();
    }

    public int getGMTOffset() {
        return mGMTOffset;
    }

    /**
     * This getter unboxes the coordinate, which can be null only if the Double setter stored null.
     */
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
     * This overload accepts null, unlike the primitive one.
     */
    public void setLatitude(Double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(Double longitude) {
        mLongitude = longitude;
    }
}
