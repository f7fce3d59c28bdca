/*
 * Maps the top-level venue-search reply: a "response" object that wraps a "venues" array, with
 * each entry parsed into a FoursquareLocationEntity. Callers read getResponse().getVenues().
 * Either call returns null when its key is missing from the JSON.
 */
package com.selvevan.grizzly.entity.foursquare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoursquareLocationListEntity {

    @SerializedName("response")
    @Expose
    private Response mResponse;

    public FoursquareLocationListEntity() {
        super();
    }

    public Response getResponse() {
        return mResponse;
    }

    public void setResponse(Response response) {
        mResponse = response;
    }

    public class Response {

        /**
         * The list keeps the JSON order; sorting by distance relies on
         * FoursquareLocationEntity.compareTo.
         */
        @SerializedName("venues")
        @Expose
        private List<FoursquareLocationEntity> mVenues;

        public Response() {
            super();
        }

        public List<FoursquareLocationEntity> getVenues() {
            return mVenues;
        }

        public void setVenues(List<FoursquareLocationEntity> venues) {
            mVenues = venues;
        }
    }
}
