// Stands in for the Places SDK's Place (not served here): the place the autocomplete widget picked.
package com.google.android.libraries.places.api.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    /**
     * Only three of the SDK's many Place.Field values are here.
     */
    public enum Field {
        ID,
        NAME,
        LAT_LNG
    }

    private final String id;
    private final String name;
    private final LatLng latLng;

    public Place(@Nullable String id, @Nullable String name, @Nullable LatLng latLng) {
        this.id = id;
        this.name = name;
        this.latLng = latLng;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public LatLng getLatLng() {
        return latLng;
    }

    @NonNull
    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + ", latLng=" + latLng + "}";
    }
}
