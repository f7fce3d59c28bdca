// Stands in for the Places SDK's Autocomplete widget entry point (not served here): builds the
// intent that opens the stand-in AutocompleteActivity, and reads the place or status it returns.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {
    static final String EXTRA_NAME = "places_name";
    static final String EXTRA_LAT = "places_lat";
    static final String EXTRA_LNG = "places_lng";
    static final String EXTRA_STATUS = "places_status";

    private Autocomplete() {
    }

    @NonNull
    public static Place getPlaceFromIntent(@NonNull Intent intent) {
        LatLng latLng = intent.hasExtra(EXTRA_LAT)
                ? new LatLng(intent.getDoubleExtra(EXTRA_LAT, 0), intent.getDoubleExtra(EXTRA_LNG, 0)) : null;
        String name = intent.getStringExtra(EXTRA_NAME);
        // The id is the place's name here, not the place id the SDK returns.
        return new Place(name, name, latLng);
    }

    @NonNull
    public static Status getStatusFromIntent(@NonNull Intent intent) {
        String message = intent.getStringExtra(EXTRA_STATUS);
        return new Status(CommonStatusCodes.ERROR, message);
    }

    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;

        /**
         * The field list is ignored: the returned place has a name and location whatever fields
         * were asked for.
         */
        public IntentBuilder(@NonNull AutocompleteActivityMode mode, @NonNull List<Place.Field> fields) {
            this.mode = mode;
        }

        @NonNull
        public Intent build(@NonNull Context context) {
            return new Intent(context, AutocompleteActivity.class).putExtra("places_mode", mode.name());
        }
    }
}
