package com.selvevan.grizzly.entity.request;

import Y9.a_2;
import Y9.c_2;

/**
 * Device type and app version are fixed constants. Only the coordinates vary.
 */
public class AppSettingsEntity {

    @a_2
    @c_2("deviceType")
    private final String deviceType = "android";

    @a_2
    @c_2("appVersion")
    private final int appVersion = 4271;

    /**
     * Boxed so that a missing location can be passed as null.
     */
    @a_2
    @c_2("latitude")
    private final Double latitude;

    @a_2
    @c_2("longitude")
    private final Double longitude;

    public AppSettingsEntity(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
