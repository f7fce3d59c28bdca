/*
 * On confirm, opens this app's system app-details settings screen and then dismisses the dialog;
 * on the negative button it does nothing.
 */
package app.viewmodel;

import android.content.Intent;
import android.net.Uri;

import app.dialog.AlertDialogFragment;

class SettingsDialogListener implements AlertDialogFragment.DialogListener {

    final SettingsViewModel viewModel;
    final AlertDialogFragment dialog;

    SettingsDialogListener(SettingsViewModel viewModel, AlertDialogFragment dialog) {
        this.viewModel = viewModel;
        this.dialog = dialog;
    }

    @Override
    public void onPositive() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setData(Uri.fromParts("package", viewModel.getActivity().getPackageName(), null));
        // The result returns to the activity with request code 102, the same code
        // checkLocationEnabled uses for the location settings screen.
        viewModel.getActivity().startActivityForResult(intent, 102);
        dialog.dismiss();
    }

    @Override
    public void onNegative() {

    }
}
