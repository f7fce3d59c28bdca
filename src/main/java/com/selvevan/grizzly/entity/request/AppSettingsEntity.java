/*
 * Immutable request body that sends a fixed device type and app version number, together with the
 * coordinates given to the constructor.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppSettingsEntity {

    @Expose
    @SerializedName("deviceType")
    private final String deviceType = "android";

    @Expose
    @SerializedName("appVersion")
    private final int appVersion = 4271;

    /**
     * A boxed Double, so a coordinate may be null, unlike the primitive doubles in BaseInfoEntity,
     * which default to 0.0.
     */
    @Expose
    @SerializedName("latitude")
    private final Double latitude;

    @Expose
    @SerializedName("longitude")
    private final Double longitude;

    public AppSettingsEntity(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
