/*
 * The picker asks this host for the map and reports coordinates to it; the host owns the map.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * The activity that shows the location picker's map: it moves the map to a picked place or to the
 * device's position, and hands out the map so the picker can read the chosen centre.
 */
public interface MapHost {
    GoogleMap getMap();

    void onPlaceSelected(LatLng coordinate);

    void onLocationResolved(LatLng coordinate);
}
