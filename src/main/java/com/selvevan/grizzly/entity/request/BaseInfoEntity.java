package com.selvevan.grizzly.entity.request;

import Y9.a_2;
import Y9.c_2;

/**
 * Shared device and location fields for profile update requests. Coordinates default to 0.0 until
 * set.
 */
public class BaseInfoEntity {

    @a_2
    @c_2("device")
    private String mDevice = "android";

    @a_2
    @c_2("device_id")
    private String mDeviceId;

    @a_2
    @c_2("latitude")
    private double latitude;

    @a_2
    @c_2("longitude")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getmDevice() {
        return mDevice;
    }

    public String getmDeviceId() {
        return mDeviceId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setmDevice(String mDevice) {
        this.mDevice = mDevice;
    }

    public void setmDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

}
