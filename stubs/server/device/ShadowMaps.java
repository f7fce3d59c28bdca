// Stands in for the device's Google Maps renderer, which Play services loads and no test machine
// has (the served MapView never hands out its map): under Robolectric (each nested shadow is
// registered in robolectric.properties) a MapView hands its callback a map whose camera the app
// moves and reads and a user drags, which reports each move to the camera listeners and keeps the
// circles drawn on it.
package device;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;

public final class ShadowMaps {

    private ShadowMaps() {
    }

    /**
     * The view's map arrives on the main thread, as the renderer hands it over once loaded; a drag
     * on the view pans the camera with the finger.
     */
    @Implements(MapView.class)
    public static class ShadowMapView extends ShadowViewGroup {
        @RealObject
        private MapView view;
        private GoogleMap map;
        private float lastX;
        private float lastY;

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            if (map == null) {
                map = Shadow.newInstanceOf(GoogleMap.class);
                view.setOnTouchListener(this::drag);
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        }

        /** Moves the centre by the finger's travel on the Web Mercator plane that the map draws. */
        private boolean drag(View v, MotionEvent event) {
            // Only one-finger panning is imitated: pinch, double-tap and fling neither zoom nor
            // move the camera, and the gesture settings in UiSettings can't turn panning off.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                CameraPosition camera = map.getCameraPosition();
                double world = 256 * Math.pow(2, camera.zoom) * v.getResources().getDisplayMetrics().density;
                double x = (camera.target.longitude + 180) / 360 * world - (event.getX() - lastX);
                double sin = Math.sin(Math.toRadians(camera.target.latitude));
                double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world - (event.getY() - lastY);
                LatLng target = new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world)))), x / world * 360 - 180);
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, camera.zoom));
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
    }

    /** The camera starts over 0,0 at the widest zoom; each move is reported once it has ended. */
    @Implements(GoogleMap.class)
    public static class ShadowGoogleMap {
        private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 0);
        private GoogleMap.OnCameraChangeListener changeListener;
        private GoogleMap.OnCameraIdleListener idleListener;
        private UiSettings uiSettings;
        private boolean myLocationEnabled;

        @Implementation
        protected CameraPosition getCameraPosition() {
            return camera;
        }

        @Implementation
        protected void moveCamera(CameraUpdate update) {
            camera = ((ShadowCameraUpdate) Shadow.extract(update)).position;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (changeListener != null) changeListener.onCameraChange(camera);
                if (idleListener != null) idleListener.onCameraIdle();
            });
        }

        @Implementation
        protected void animateCamera(CameraUpdate update) {
            // No animation is imitated: the camera jumps at once and the listeners fire once, as
            // for moveCamera.
            moveCamera(update);
        }

        @Implementation
        protected void setOnCameraChangeListener(GoogleMap.OnCameraChangeListener listener) {
            changeListener = listener;
        }

        @Implementation
        protected void setOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
            idleListener = listener;
        }

        @Implementation
        protected UiSettings getUiSettings() {
            if (uiSettings == null) uiSettings = Shadow.newInstanceOf(UiSettings.class);
            return uiSettings;
        }

        @Implementation
        protected Circle addCircle(CircleOptions options) {
            // Only the radius is kept; the centre, colours and other options are dropped, unlike
            // the real circle.
            Circle circle = Shadow.newInstanceOf(Circle.class);
            ((ShadowCircle) Shadow.extract(circle)).radius = options.getRadius();
            return circle;
        }

        @Implementation
        protected void setMyLocationEnabled(boolean enabled) {
            // The flag is only stored: no location layer is drawn and no permission is checked,
            // where the real map throws SecurityException without a location permission.
            myLocationEnabled = enabled;
        }
    }

    @Implements(CameraUpdateFactory.class)
    public static class ShadowCameraUpdateFactory {
        @Implementation
        protected static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
            CameraUpdate update = Shadow.newInstanceOf(CameraUpdate.class);
            ((ShadowCameraUpdate) Shadow.extract(update)).position = CameraPosition.fromLatLngZoom(latLng, zoom);
            return update;
        }
    }

    /** Where the camera goes. */
    @Implements(CameraUpdate.class)
    public static class ShadowCameraUpdate {
        CameraPosition position;
    }

    @Implements(Circle.class)
    public static class ShadowCircle {
        double radius;
        private boolean removed;

        @Implementation
        protected double getRadius() {
            return radius;
        }

        @Implementation
        protected void remove() {
            removed = true;
        }
    }

    @Implements(UiSettings.class)
    public static class ShadowUiSettings {
        private boolean zoomControlsEnabled = true;
        private boolean mapToolbarEnabled = true;

        @Implementation
        protected void setZoomControlsEnabled(boolean enabled) {
            zoomControlsEnabled = enabled;
        }

        @Implementation
        protected void setMapToolbarEnabled(boolean enabled) {
            mapToolbarEnabled = enabled;
        }
    }
}
