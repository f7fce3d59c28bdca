/*
 * Common fields inherited by several request bodies: device type, device id and coordinates, all
 * set through setters after construction.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseInfoEntity {

    /**
     * Defaults to lowercase android and changes only through setmDevice.
     */
    @Expose
    @SerializedName("device")
    private String mDevice = "android";

    /**
     * Has no default and stays null until setmDeviceId is called.
     */
    @Expose
    @SerializedName("device_id")
    private String mDeviceId;

    /**
     * A primitive, so an unset coordinate reads as 0.0 rather than null, and reflective
     * serialization writes that 0.0.
     */
    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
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
