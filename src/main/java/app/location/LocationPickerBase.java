/*
 * Abstract fragment base for choosing a search location on a map, where subclasses load and save
 * the filter settings and the hosting activity, which must implement MapHost, receives picked
 * places and resolved locations. onCreate reads the stored distance and coordinates that the other
 * methods rely on. Place search runs through the autocomplete activity under request code 1000,
 * and its result comes back through handleActivityResult. saveSelection stores the map camera
 * target and clearSelection removes the stored coordinates, and both finish the activity.
 */
package app.location;

import app.util.AnalyticsTracker;
import app.util.Logger;
import app.util.LocationFetcher;

import app.viewmodel.BaseFragment;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.entity.FilterSettingsEntity;

import java.util.Arrays;
import java.util.List;

import com.google.android.gms.maps.model.Circle;
import app.map.MapHost;

public abstract class LocationPickerBase<T extends ViewDataBinding> extends BaseFragment<T> {
    private double latitude;
    private double longitude;
    private Integer distance;
    private int zoom;
    private Circle zoomMetrics;
    private LocationFetcher locationClient;

    /**
     * Casts the hosting activity on every call instead of caching it, and rethrows a failed cast
     * with a message naming the activity class.
     */
    private MapHost getMapHost() {
        MapHost mapHost;
        try {
            mapHost = (MapHost) getActivity();
        } catch (ClassCastException e) {
            //The hosting Activity does not implement the listener interface
            throw new ClassCastException(getActivity().getClass() + " must implement " + MapHost.class);
        }
        return mapHost;
    }

    protected abstract void saveFilterSettings(FilterSettingsEntity settings);

    protected abstract FilterSettingsEntity loadFilterSettings();

    public Integer getDistance() {
        return distance;
    }

    /**
     * Treats a 300 m circle radius as zoom 16 and takes one level off for each doubling, so 600
     * gives 15, 2400 gives 13, and 450 gives 15.41, which the cast truncates to 15. With no circle
     * set the zoom is 12, and the result is also kept in the zoom field.
     */
    public int getZoom() {
        if (zoomMetrics != null) {
            zoom = (int) (16 - Math.log(zoomMetrics.getRadius() / 300D) / Math.log(2));
        } else {
            zoom = 12;
        }
        return zoom;
    }

    public void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 1000, the one launchPlacePicker uses, is handled; other result codes
        // such as a cancel are ignored.
        runOnUiThread(() -> {
            if (requestCode == 1000) {
                if (resultCode == Activity.RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    Logger.log("Place:" + place);
                    LatLng latLng = place.getLatLng();
                    if (latLng != null) {
                        LatLng coordinate = new LatLng(latLng.latitude, latLng.longitude);
                        getMapHost().onPlaceSelected(coordinate);
                    }
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Status status = Autocomplete.getStatusFromIntent(data);
                    Logger.log(status.getStatusMessage());
                }
            }
        });
    }

    public void launchPlacePicker() {
        // LAT_LNG must stay in this list because handleActivityResult reads the coordinate from
        // the returned place.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(getActivity());
        // The result goes to the activity, not this fragment, so the activity has to pass it on to
        // handleActivityResult.
        getActivity().startActivityForResult(intent, 1000);
    }

    public void setZoomMetrics(Circle zoomMetrics) {
        this.zoomMetrics = zoomMetrics;
    }

    public void fetchCurrentLocation() {
        // locationClient is created in onCreate, so this must not be called before it; a failed
        // lookup only logs.
        locationClient.locate(new LocationFetcher.LocationListener() {
            @Override
            public void onLocation(final Location location) {
                runOnUiThread(() -> {
                    Logger.log("Location fetched");
                    LatLng coordinate;
                    // Double.MIN_VALUE marks that no location is stored in the filter settings
                    if (latitude == Double.MIN_VALUE && longitude == Double.MIN_VALUE) {
                        coordinate = new LatLng(location.getLatitude(), location.getLongitude());
                    } else {
                        // A stored coordinate takes precedence over the device fix, so the map
                        // opens on the saved location.
                        coordinate = new LatLng(latitude, longitude);
                    }
                    getMapHost().onLocationResolved(coordinate);
                });
            }

            @Override
            public void onComplete(final boolean hasLastLocation) {
                runOnUiThread(() -> {
                    Logger.log("Location not fetched");
                });
            }
        });
    }

    public void clearSelection() {
        FilterSettingsEntity settings = loadFilterSettings();
        // Saves, sets RESULT_OK and restarts location updates only when a coordinate was stored;
        // the activity finishes either way.
        if (settings.getLatitude() != null || settings.getLongitude() != null) {
            settings.setLatitude(null);
            settings.setLongitude(null);
            saveFilterSettings(settings);
            getActivity().setResult(Activity.RESULT_OK);
            try {
                // Without location permission this throws SecurityException, which is logged and
                // swallowed so the activity still finishes.
                GrizzlyApplication.startLocationUpdates();
            } catch (SecurityException e) {
                Logger.log("missing permission");
            }
        }
        getActivity().finish();
    }

    public void saveSelection() {
        // Returns without saving or finishing while the map is not ready.
        if (getMapHost().getMap() == null) return;
        AnalyticsTracker.trackTravel();
        FilterSettingsEntity settings = loadFilterSettings();
        // The saved location is the camera centre, not a tapped point.
        settings.setLatitude(getMapHost().getMap().getCameraPosition().target.latitude);
        settings.setLongitude(getMapHost().getMap().getCameraPosition().target.longitude);
        saveFilterSettings(settings);
        // Listeners are notified after the settings are saved, so they read the new coordinates.
        GrizzlyApplication.notifyFiltersChanged();
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationClient = new LocationFetcher();
        FilterSettingsEntity settings = loadFilterSettings();
        distance = settings.getDistance();
        // A missing coordinate becomes the Double.MIN_VALUE sentinel that fetchCurrentLocation
        // checks; distance may remain null.
        latitude = settings.getLatitude() != null ? settings.getLatitude() : Double.MIN_VALUE;
        longitude = settings.getLongitude() != null ? settings.getLongitude() : Double.MIN_VALUE;
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        // Stops the updates started by fetchCurrentLocation once the view is gone.
        locationClient.stopUpdates();
    }

    public Circle getZoomMetrics() {
        return zoomMetrics;
    }
}
