/*
 * Runs the main screen's start-up step: BaseFragment builds the binding and SettingsViewModel from
 * screenConfig, and onStart asks the view model for the location step. Permission and activity
 * results come back here and go on to the view model.
 */
package app.support;

import android.content.Intent;

import androidx.databinding.ViewDataBinding;

import app.config.ActivityBindingConfig;
import app.viewmodel.SettingsViewModel;

import com.selvevan.grizzly.R;

/**
 * The main screen's first step, tagged "splash_fragment": checks location, sends the app settings
 * and then lets the main screen start.
 */
public class SplashFragment extends BaseFragment<ViewDataBinding, SettingsViewModel> {

    @Override
    public ActivityBindingConfig<SettingsViewModel> screenConfig() {
        return new ActivityBindingConfig<>(R.layout.fragment_splash, SettingsViewModel.class);
    }

    /**
     * Runs on every start: the main screen shows this step again when it stops (HomeViewModel), so
     * each return passes the location check and the app settings before the tabs show.
     */
    @Override
    public void onStart() {
        super.onStart();
        getViewModel().onLocationStep();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission answer is forwarded whole to the view model.
        getViewModel().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 102 returns from the system location or app settings: check location again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes reach only super.
        if (requestCode == 102) {
            getViewModel().checkLocationEnabled();
        }
    }
}
