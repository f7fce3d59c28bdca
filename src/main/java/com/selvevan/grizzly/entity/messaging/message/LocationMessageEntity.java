/*
 * Message that carries a latitude and longitude, tagged MessageType.LOCATION, and turns them into
 * a Google Static Maps image URL.
 */
package com.selvevan.grizzly.entity.messaging.message;

import java.util.Date;

public class LocationMessageEntity extends MessageEntity {
    private double mLatitude;
    private double mLongitude;

    public LocationMessageEntity() {
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a negative number.
        mLatitude = Double.MIN_VALUE;
        mLongitude = Double.MIN_VALUE;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /**
     * Doubles are concatenated with their default string form: for latitude 52.5 and longitude
     * 13.4 the URL contains "center=52.5,13.4" and "markers=color:red|52.5,13.4".
     */
    public String getMapUrl() {
        return "http://maps.googleapis.com/maps/api/staticmap?center=" +
                mLatitude + "," + mLongitude +
                "&zoom=17&size=500x500&sensor=false" +
                "&markers=color:red|" + mLatitude + "," + mLongitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    /**
     * The boxed arguments are unboxed on assignment, so a null latitude or longitude throws
     * NullPointerException.
     */
    public LocationMessageEntity(String key, Date sentDate, long senderId, Double latitude, Double longitude) {
        super(key, MessageType.LOCATION, sentDate, senderId);

        mLatitude = latitude;
        mLongitude = longitude;
    }
}
