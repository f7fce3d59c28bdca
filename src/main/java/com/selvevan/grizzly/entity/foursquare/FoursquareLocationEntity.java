/*
 * Holds one venue from a venue-search JSON reply as parsed by Gson: the venue's name and a nested
 * Location with city, country, coordinates and a distance. compareTo orders venues by that
 * distance, so a list of them can be sorted nearest first, with venues that have no location
 * placed after the rest.
 */
package com.selvevan.grizzly.entity.foursquare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoursquareLocationEntity implements Comparable<FoursquareLocationEntity> {

    @SerializedName("location")
    @Expose
    private Location mLocation;

    /**
     * The venue's JSON "name" key is stored here and read back through getTitle.
     */
    @SerializedName("name")
    @Expose
    private String mTitle;

    /**
     * Gson can build the object through this no-argument constructor and then fill the fields by
     * reflection.
     */
    public FoursquareLocationEntity() {
        super();
    }

    public Location getLocation() {
        return mLocation;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public int compareTo(FoursquareLocationEntity another) {
        // Orders by distance, nearest first: 120 against 450 gives -330. Venues without a
        // location sort after those with one and compare equal to each other.
        if (mLocation != null && another.getLocation() != null) {
            return mLocation.getDistance() - another.getLocation().getDistance();
        }
        if (mLocation == null && another.getLocation() == null) {
            return 0;
        }

        // Only one side has a location at this point, so a missing local location returns 1 and
        // this venue sorts after the other one.
        return mLocation == null ? 1 : -1;
    }

    /**
     * A non-static inner class, so code that creates one directly needs an enclosing
     * FoursquareLocationEntity, as in venue.new Location().
     */
    public class Location {

        @SerializedName("city")
        @Expose
        private String mCity;

        @SerializedName("country")
        @Expose
        private String mCountry;

        /**
         * compareTo subtracts these ints. A reply without a "distance" key leaves the field at 0.
         */
        @SerializedName("distance")
        @Expose
        private int mDistance;

        /**
         * Absent "lat" or "lng" keys leave the coordinate at 0.0.
         */
        @SerializedName("lat")
        @Expose
        private double mLat;

        @SerializedName("lng")
        @Expose
        private double mLng;

        public Location() {
            super();
        }

        public String getCity() {
            return mCity;
        }

        public String getCountry() {
            return mCountry;
        }

        public int getDistance() {
            return mDistance;
        }

        public double getLat() {
            return mLat;
        }

        public double getLng() {
            return mLng;
        }

        public void setCity(String city) {
            mCity = city;
        }

        public void setCountry(String country) {
            mCountry = country;
        }

        public void setDistance(int distance) {
            mDistance = distance;
        }

        public void setLat(double lat) {
            mLat = lat;
        }

        public void setLng(double lng) {
            mLng = lng;
        }
    }
}
