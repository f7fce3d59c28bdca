/*
 * Describes the device and app for a guest event, either creating an account or signing in, as a
 * Gson-serializable object whose fields map to JSON keys. All fields are final and set once in the
 * constructor from android.os.Build, the default Locale and DeviceInfo helpers that take the
 * Context. An instance therefore records the device state at the moment it was created and never
 * changes.
 */
package com.selvevan.grizzly.entity;

import app.util.DeviceInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class GuestActivityRequest {
    @Expose
    @SerializedName("product")
    private final String product;

    @Expose
    @SerializedName("ip")
    private final String ip;

    @Expose
    @SerializedName("app_version")
    private final String appVersion;

    @Expose
    @SerializedName("maker")
    private final String maker;

    @Expose
    @SerializedName("model")
    private final String model;

    @Expose
    @SerializedName("os_version")
    private final String osVersion;

    @Expose
    @SerializedName("locale")
    private final String locale;

    @Expose
    @SerializedName("device")
    private final String device;

    @Expose
    @SerializedName("device_id")
    private final String device_id;

    @Expose
    @SerializedName("type")
    private final GuestActivityType type;

    @Expose
    @SerializedName("device_type")
    private final String device_type;

    @Expose
    @SerializedName("carrier_name")
    private final String carrierName;

    @Expose
    @SerializedName("device_name")
    private final String device_name;

    @Expose
    @SerializedName("app_install_date")
    private final String app_install_date;

    @Expose
    @SerializedName("network_type")
    private final String network_type;


    public GuestActivityRequest(String deviceId, GuestActivityType type, Context context) {
        // product and appVersion are string literals in code rather than values read from the
        // installed package.
        this.product = "MRX";
        this.ip = Build.HOST;
        this.appVersion = "4.27.1";
        this.maker = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.osVersion = Build.VERSION.RELEASE;
        // Locale.toString joins language and country with an underscore, for example en_US for US
        // English.
        this.locale = Locale.getDefault().toString();
        this.device = "android";
        this.device_id = deviceId;
        this.type = type;
        // These DeviceInfo calls need the Context passed in, so the request cannot be built
        // without one.
        this.device_type = DeviceInfo.Companion.getDeviceType(context);
        this.carrierName = DeviceInfo.Companion.getCarrierName(context);
        this.device_name = DeviceInfo.getDeviceName(context);
        this.app_install_date = DeviceInfo.Companion.getInstallTimestamp(context);
        this.network_type = DeviceInfo.Companion.getNetworkType(context);
    }

}
