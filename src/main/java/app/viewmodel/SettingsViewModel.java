/*
 * Runs a location step before the main screen: it checks that GPS is on and that location
 * permission is granted, reads a location, and sends it to the server as app settings. The
 * returned settings are stored in preferences, and then MainActivity starts. onLocationStep enters
 * this flow only when preferences already hold a location; otherwise MainActivity starts at once.
 * GPS turned off, or permission still missing after a settings request, shows a non-cancelable
 * dialog that leads to system settings. When offline, the server call is skipped and MainActivity
 * starts.
 */
package app.viewmodel;

import app.api.ProfileApi;

import app.network.ApiCallback;
import app.network.ApiError;
import app.ui.binding.BaseViewModelBinding2;
import app.dialog.AlertDialogFragment;
import app.util.DialogHelper;
import app.util.LocationFetcher;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.SessionManager;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;


import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.MainActivity;
import com.selvevan.grizzly.entity.AppSettingsResponse;
import com.selvevan.grizzly.entity.request.AppSettingsEntity;

import retrofit2.Call;
import retrofit2.Response;

public class SettingsViewModel extends BaseFragment<BaseViewModelBinding2> {

    /**
     * A null location is sent as null latitude and longitude instead of skipping the call.
     */
    private void onLocationReceived(Location location) {
        if (NetworkUtils.isConnected(getContext())) {
            AppSettingsEntity appSettingsEntity = location != null ? new AppSettingsEntity(location.getLatitude(), location.getLongitude())
                            : new AppSettingsEntity(null, null);

            Call<AppSettingsResponse> call = ProfileApi.getInstance().sendAppSettings(appSettingsEntity);

            // Tagged "application_settings" in requestTracker, the queue the callback is built
            // with.
            requestTracker.enqueue(call, new ApiCallback<AppSettingsResponse>(requestTracker) {
                private void showApiError() {
                    DialogHelper.showErrorDialog(getActivity());
                }

                private void showRequestError() {
                    DialogHelper.showErrorDialog(getActivity());
                }

                private void proceedToMain() {
                    startMainActivity();
                }

                @Override
                public void onError(Call<AppSettingsResponse> call, ApiError apiError) {
                    runOnUiThread(() -> showApiError());
                }

                @Override
                public void onFailure(Call<AppSettingsResponse> call, Throwable t) {
                    runOnUiThread(() -> showRequestError());
                }

                @Override
                public void onSuccess(Call<AppSettingsResponse> call, Response<AppSettingsResponse> response) {
                    // Only a successful response with a body stores the four settings and starts
                    // MainActivity. Any other response ends the flow here with nothing shown.
                    if(response.isSuccessful()) {
                        if(response.body() != null) {
                            SessionManager.getInstance().getPreferences().setGratedPhoto(response.body().isGratedPhoto());
                            SessionManager.getInstance().getPreferences().setShouldReview(response.body().getShouldReview());
                            SessionManager.getInstance().getPreferences().setGridTabs(response.body().getGridTabs());
                            SessionManager.getInstance().getPreferences().setFirebaseLogsInterval(response.body().getFirebaseDatabaseLogsInterval());

                            runOnUiThread(() -> proceedToMain());
                        }
                    }
                }
            }, "application_settings");

        } else {
            startMainActivity();
        }
    }

    /**
     * Does nothing when the fragment has no activity, and the cast expects that activity to be a
     * MainActivity.
     */
    private void startMainActivity() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) activity.start();
    }

    /**
     * Only request code 34 re-checks the permission: if it is granted the flow goes on to the GPS
     * check. A denial, or any other code, shows the dialog that opens the app's settings.
     */
    private void handleSettingsResult(final int requestCode) {
        if (requestCode == 34) {
            if (PermissionHelper.hasLocationPermission()) {
                checkLocationEnabled();
            } else {
                AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                        GrizzlyApplication.getInstance().getString(R.string.settings_permission_denied_title),
                        GrizzlyApplication.getInstance().getString(R.string.settings_permission_denied_message),
                        GrizzlyApplication.getInstance().getString(R.string.settings_permission_denied_confirm), null);

                AlertDialogFragment.DialogListener dialogListener = new SettingsDialogListener(SettingsViewModel.this, dialog);
                dialog.setCancelable(false);
                dialog.setListener(dialogListener);
                dialog.show(getActivity().getSupportFragmentManager(), dialog.getClass().getSimpleName());
            }
        } else {
            AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                    GrizzlyApplication.getInstance().getString(R.string.settings_permission_denied_title),
                    GrizzlyApplication.getInstance().getString(R.string.settings_permission_denied_message),
                    GrizzlyApplication.getInstance().getString(R.string.settings_permission_denied_confirm), null);

            AlertDialogFragment.DialogListener dialogListener = new SettingsDialogListener(SettingsViewModel.this, dialog);
            dialog.setCancelable(false);
            dialog.setListener(dialogListener);
            dialog.show(getActivity().getSupportFragmentManager(), dialog.getClass().getSimpleName());

        }
    }

    /**
     * Only requestCode is used; the permission is read again through PermissionHelper instead of
     * from grantResults.
     */
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        runOnUiThread(() -> handleSettingsResult(requestCode));
    }

    public void onLocationStep() {
        if (SessionManager.getInstance().getPreferences().getLocation() != null) {
            checkLocationEnabled();
        } else {
            startMainActivity();
        }
    }

    /**
     * Three outcomes: with GPS off, a dialog leads to the location source settings (request code
     * 102); with GPS on and permission granted, a location is fetched; with GPS on but no
     * permission, permission is requested, and its result returns through
     * onRequestPermissionsResult.
     */
    public void checkLocationEnabled() {
        LocationManager mLocationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so a device with just network location enabled still
        // gets the dialog.
        boolean enabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!enabled) {
            AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                    GrizzlyApplication.getInstance().getString(2132018292),
                    GrizzlyApplication.getInstance().getString(2132017519),
                    GrizzlyApplication.getInstance().getString(2132017518), null);

            AlertDialogFragment.DialogListener dialogListener = new AlertDialogFragment.DialogListener() {
                @Override
                public void onPositive() {
                    getActivity().startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 102);
                    // The dialog is closed after the settings screen is launched. The negative
                    // button does nothing, and the dialog cannot be cancelled.
                    dialog.dismiss();
                }

                @Override
                public void onNegative() {

                }
            };
            dialog.setCancelable(false);
            dialog.setListener(dialogListener);
            dialog.show(getActivity().getSupportFragmentManager(), dialog.getClass().getSimpleName());
        } else if (PermissionHelper.hasLocationPermission()) {
            requestLocationUpdates();
        } else {
            PermissionHelper.requestLocationPermission(getFragment());
        }
    }

    /**
     * A location goes straight to onLocationReceived. onComplete requests location permission
     * again on the UI thread, whatever its success flag says.
     */
    private void requestLocationUpdates() {
        new LocationFetcher().locate(new LocationFetcher.LocationListener() {
            private void requestPermission() {
                PermissionHelper.requestLocationPermission(getFragment());
            }

            @Override
            public void onComplete(boolean success) {
                runOnUiThread(() -> requestPermission());
            }

            @Override
            public void onLocation(Location location) {
                onLocationReceived(location);
            }
        });
    }
}
