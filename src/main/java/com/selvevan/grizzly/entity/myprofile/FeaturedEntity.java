/*
 * Holds one featured placement as a city, an expiration kept as its raw string, and a latitude and
 * longitude. The date is parsed only on request, and a copy constructor duplicates another entity
 * field by field.
 */
package com.selvevan.grizzly.entity.myprofile;

import annotation.Entity;

import app.util.DateFormatter;

import java.util.Date;

@Entity
public class FeaturedEntity {
    private String mCity;
    private String mExpiration;
    /**
     * Boxed Doubles, so a coordinate can be null, as the copy constructor leaves it when given no
     * source.
     */
    private Double mLatitude;
    private Double mLongitude;

    public FeaturedEntity(String city, String expiration, Double latitude, Double longitude) {
        mCity = city;
        mExpiration = expiration;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public String getCity() {
        return mCity;
    }

    public String getExpiration() {
        return mExpiration;
    }

    /**
     * Parses the stored string on every call with nothing cached, so a later setExpiration shows
     * up on the next call.
     */
    public Date getExpirationDate() {
        return DateFormatter.parseDate(mExpiration);
    }

    public Double getLatitude() {
        return mLatitude;
    }

    public Double getLongitude() {
        return mLongitude;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setExpiration(String expiration) {
        mExpiration = expiration;
    }

    public void setLatitude(Double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(Double longitude) {
        mLongitude = longitude;
    }

    /**
     * A null source yields an entity with every field null instead of throwing.
     */
    public FeaturedEntity(FeaturedEntity featuredEntity) {
        if (featuredEntity != null) {
            mCity = featuredEntity.getCity();
            mExpiration = featuredEntity.getExpiration();
            mLatitude = featuredEntity.getLatitude();
            mLongitude = featuredEntity.getLongitude();
        } else {
            mCity = null;
            mExpiration = null;
            mLatitude = null;
            mLongitude = null;
        }
    }
}
