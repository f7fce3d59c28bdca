/*
 * Request body that connects an account using a Facebook access token. There are three
 * constructors that fill different subsets of fields. The full form adds email, birthday and type.
 * The four-argument form falls back to a default type. The token-only form leaves device id and
 * type null. Each one records the default locale and the literal device name Android at
 * construction.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.selvevan.grizzly.enums.TypeEnum;

import java.util.Date;
import java.util.Locale;

public class FacebookConnectSEntity {

    @Expose
    @SerializedName("device")
    private String mDevice;

    @Expose
    @SerializedName("device_id")
    private String mDeviceId;

    @Expose
    @SerializedName("facebook_access_token")
    private String mFbToken;

    @Expose
    @SerializedName("locale")
    private String mLocale;

    @Expose
    @SerializedName("metric_units")
    private Boolean mMetricUnits;

    @Expose
    @SerializedName("type")
    private String mType;

    @Expose
    @SerializedName("email")
    private String mEmail;

    /**
     * Sent as a Date, so its JSON form depends on how the Gson instance in use formats dates.
     */
    @Expose
    @SerializedName("birthday")
    private Date mBirthday;

    /**
     * Full form: a null type stays null here, unlike in the four-argument constructor.
     */
    public FacebookConnectSEntity(String fbToken, String deviceId, Boolean metricUnits, String email, Date birthday, TypeEnum type) {
        // The locale string, such as en_US, is captured once, at construction.
        Locale locale = Locale.getDefault();
        mLocale = locale != null ? locale.toString() : null;
        mDevice = "Android";
        mFbToken = fbToken;
        mMetricUnits = metricUnits;
        mDeviceId = deviceId;
        mType = type != null ? type.name() : null;
        mEmail = email;
        mBirthday = birthday;
    }

    /**
     * A null type falls back to MISTER, so this constructor never leaves the type null; email and
     * birthday stay null.
     */
    public FacebookConnectSEntity(String fbToken, TypeEnum type, String deviceId, Boolean metricUnits) {
        Locale locale = Locale.getDefault();
        mLocale = locale != null ? locale.toString() : null;
        mDevice = "Android";
        mDeviceId = deviceId;
        mFbToken = fbToken;
        mType = type != null ? type.name() : TypeEnum.MISTER.name();
        mMetricUnits = metricUnits;
    }

    /**
     * Token-only form: metric units are fixed to false, while device id, type, email and birthday
     * stay null.
     */
    public FacebookConnectSEntity(String fbToken) {
        Locale locale = Locale.getDefault();
        mLocale = locale != null ? locale.toString() : null;
        mDevice = "Android";
        mFbToken = fbToken;
        mMetricUnits = false;
    }

    public String getDevice() {
        return mDevice;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getFbToken() {
        return mFbToken;
    }

    public String getLocale() {
        return mLocale;
    }

    public Boolean getMetricUnits() {
        return mMetricUnits;
    }

    public String getmType() {
        return mType;
    }

    public void setDevice(String device) {
        mDevice = device;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public void setFbToken(String fbToken) {
        mFbToken = fbToken;
    }

    public void setLocale(String locale) {
        mLocale = locale;
    }

    public void setMetricUnits(Boolean metricUnits) {
        mMetricUnits = metricUnits;
    }

    public void setmType(String type) {
        mType = type;
    }
}
