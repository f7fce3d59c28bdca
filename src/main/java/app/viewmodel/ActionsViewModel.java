/*
 * Checks whether the GPS location provider is on. When it is off, a dialog that cannot be
 * cancelled sends the user to the system location settings. When it is on, the code either tells
 * the host callbacks that location is enabled or requests the location permission.
 * onRequestPermissionsResult finishes that second path once the permission answer arrives.
 */
package app.viewmodel;

import app.dialog.AlertDialogFragment;
import app.ui.binding.ViewModelBinding4;
import app.util.PermissionHelper;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;


import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;

public class ActionsViewModel extends BaseDataFragment<ViewModelBinding4> {
    /**
     * Kept between calls and never reset, so if isProviderEnabled throws, the value from the
     * previous check is used; it starts as false.
     */
    boolean gpsEnabled = false;

    public void checkLocationSettings() {
        final LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

        try {
            gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }

        if (!gpsEnabled) {
            final AlertDialogFragment dialog = AlertDialogFragment.newInstance(GrizzlyApplication.getInstance().getString(R.string.dialog_gps_off_title), GrizzlyApplication.getInstance().getString(R.string.dialog_gps_turn_on_ok_button), GrizzlyApplication.getInstance().getString(R.string.dialog_gps_turn_on_cancel_button), null);
            final AlertDialogFragment.DialogListener listener = new AlertDialogFragment.DialogListener() {
                @Override
                public void onPositive() {
                    getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    dialog.dismiss();
                }

                @Override
                public void onNegative() {
                }
            };

            // The dialog cannot be cancelled, so the user must pick a button; only the positive
            // one opens the settings screen and dismisses the dialog.
            dialog.setCancelable(false);
            dialog.setListener(listener);
            dialog.show(getActivity().getSupportFragmentManager(), dialog.getClass().getSimpleName());
        } else {
            // GPS is on: with the permission already granted the host is told at once; otherwise
            // the answer returns through onRequestPermissionsResult.
            if (PermissionHelper.hasLocationPermission())
                getHostCallbacks().onLocationEnabled();
            else
                PermissionHelper.requestLocationPermission(getFragment());
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // location permission request
            case 34:
                // The permission is checked again through PermissionHelper instead of reading
                // grantResults, so a denial just leaves the host uncalled.
                if (PermissionHelper.hasLocationPermission()) {
                    proceedWithLocation();
                }
                break;
            default:
                break;
        }
    }

    public void proceedWithLocation() {
        getHostCallbacks().onLocationEnabled();
    }
}
