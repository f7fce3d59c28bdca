/*
 * Wraps runtime permissions. Checks go through the application context, so they need no screen,
 * while requests need the fragment or activity that will receive the result. Location accepts fine
 * or coarse, the photo and fingerprint permissions depend on the Android version, and
 * notifications count as granted below Android 13.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selvevan.grizzly.GrizzlyApplication;

/**
 * Runtime permission checks and requests. The results come back to the requesting screen's
 * onRequestPermissionsResult under these request codes.
 */
public class PermissionHelper {

    /**
     * Distinct codes let onRequestPermissionsResult route each result. Camera requests reuse
     * MEDIA_REQUEST, so a handler tells camera from photos by the permission names in the result.
     */
    public static final int LOCATION_REQUEST = 34;
    public static final int MEDIA_REQUEST = 73;
    public static final int FINGERPRINT_REQUEST = 79;
    public static final int NOTIFICATION_REQUEST = 35;

    private PermissionHelper() {}

    /**
     * Only PERMISSION_GRANTED counts; a denied permission and a never-asked one both read as
     * false.
     */
    private static boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(GrizzlyApplication.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both are requested together because the user may allow only approximate location, which is
     * why hasLocationPermission accepts either one.
     */
    private static String[] locationPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /**
     * Photos are read through the media permission from Android 13 on, through storage before.
     */
    private static String[] photoPermissions() {
        // Checks and requests share this array, so on a given device they always concern the same
        // permission.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public static boolean hasLocationPermission() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasPhotoPermission() {
        return granted(photoPermissions()[0]);
    }

    public static boolean hasReadStoragePermission() {
        // Fixed names regardless of Android version, unlike hasPhotoPermission, so these keep
        // checking the storage permissions on Android 13 and later too.
        return granted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean hasWriteStoragePermission() {
        return granted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasCameraPermission() {
        return granted(Manifest.permission.CAMERA);
    }

    public static boolean hasFingerprintPermission() {
        // USE_BIOMETRIC exists from Android 9 (P) on; earlier releases only know USE_FINGERPRINT.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? granted(Manifest.permission.USE_BIOMETRIC)
                : granted(Manifest.permission.USE_FINGERPRINT);
    }

    /**
     * Notifications need no runtime permission before Android 13.
     */
    public static boolean hasNotificationPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || granted(Manifest.permission.POST_NOTIFICATIONS);
    }

    public static boolean shouldRequestNotificationPermission() {
        // True only on Android 13 and later while the permission is still missing.
        return !hasNotificationPermission();
    }

    /**
     * Whether the device has a location provider switched on.
     */
    public static boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) GrizzlyApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider counts; a null service means no location.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void requestLocationPermission(Fragment fragment) {
        // The fragment overloads deliver the result to the fragment's own
        // onRequestPermissionsResult, the activity overloads to the activity's.
        fragment.requestPermissions(locationPermissions(), LOCATION_REQUEST);
    }

    public static void requestLocationPermission(FragmentActivity activity) {
        ActivityCompat.requestPermissions(activity, locationPermissions(), LOCATION_REQUEST);
    }

    public static void requestPhotoPermission(Fragment fragment) {
        fragment.requestPermissions(photoPermissions(), MEDIA_REQUEST);
    }

    public static void requestPhotoPermission(FragmentActivity activity) {
        ActivityCompat.requestPermissions(activity, photoPermissions(), MEDIA_REQUEST);
    }

    public static void requestCameraPermission(Fragment fragment) {
        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, MEDIA_REQUEST);
    }

    public static void requestCameraPermission(FragmentActivity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, MEDIA_REQUEST);
    }

    public static void requestFingerprintPermission(FragmentActivity activity) {
        // Same version split as hasFingerprintPermission, so the request and the later check
        // concern one permission.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Manifest.permission.USE_BIOMETRIC : Manifest.permission.USE_FINGERPRINT;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, FINGERPRINT_REQUEST);
    }

    public static void requestNotificationPermission(FragmentActivity activity) {
        // Below Android 13 no request is made and no result callback arrives;
        // hasNotificationPermission already answers true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_REQUEST);
        }
    }
}
