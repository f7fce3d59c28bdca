/*
 * Owns the layout's MapView and the GoogleMap it yields asynchronously; until that map arrives, it
 * is null and camera moves are ignored. A picked place and a resolved position both re-centre the
 * camera at the view model's zoom. A picked place animates there and a resolved position jumps.
 * Every activity result goes to the view model.
 */
package app.base;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.selvevan.grizzly.R;

import app.location.LocationPickerBase;
import app.map.MapHost;

/**
 * A filter location picker: holds the map whose centre the view model saves, moves it to a picked
 * place or the device's position, and hands place search results to the view model. The MapView
 * lifecycle calls are forwarded by hand.
 */
public abstract class BaseLocationActivity<VM extends LocationPickerBase<?>> extends BaseBindingActivity<VM>
        implements MapHost, OnMapReadyCallback {

    private MapView mapView;
    private GoogleMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = findViewById(R.id.map_view);
        // MapView must get onCreate with the saved state before getMapAsync, which later delivers
        // the map to onMapReady.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    /**
     * The map opens on the stored centre, else on the device's position.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // The map is stored before the view model is asked, so getMap already returns it during
        // that call.
        getViewModel().fetchCurrentLocation();
    }

    /**
     * Null until the map is ready.
     */
    @Override
    public GoogleMap getMap() {
        return map;
    }

    @Override
    public void onPlaceSelected(LatLng coordinate) {
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate, getViewModel().getZoom()));
        }
    }

    @Override
    public void onLocationResolved(LatLng coordinate) {
        if (map != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, getViewModel().getZoom()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view model receives every request code and has to sort out which ones are its own.
        getViewModel().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each forwarded call comes after super, keeping the MapView in step with the activity's
        // lifecycle.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
