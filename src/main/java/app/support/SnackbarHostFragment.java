/*
 * Builds its snackbar on the binding's container with long duration, showing the
 * unable_to_fetch_data_from_facebook string. The toolbar title is set once the activity is
 * created.
 */
package app.support;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.BR;

import android.os.Bundle;

import com.google.android.material.snackbar.Snackbar;

import app.config.ActivityBindingConfig;
import app.ui.binding.ListScreenBinding2;
import app.viewmodel.ProfileViewModel;
import callback.SnackbarProvider;

/**
 * Hosts a list screen with the edit-profile title and supplies the snackbar shown when a
 * conversation is swiped away.
 */
public class SnackbarHostFragment extends BaseToolbarFragment<ListScreenBinding2, ProfileViewModel> implements SnackbarProvider {

    public static SnackbarHostFragment newInstance() {
        Bundle args = new Bundle();
        SnackbarHostFragment fragment = new SnackbarHostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Snackbar createSnackbar() {
        // Only valid while the binding exists. Snackbar.make returns an unshown snackbar, so the
        // caller has to call show().
        return Snackbar.make(getBinding().container, getString(R.string.unable_to_fetch_data_from_facebook), Snackbar.LENGTH_LONG);
    }

    @Override
    public ActivityBindingConfig<ProfileViewModel> screenConfig() {
        return new ActivityBindingConfig<>(R.layout.screen_list, ProfileViewModel.class, BR.viewModel);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set after the base class has handled activity creation.
        setToolbarTitle(R.string.edit_profile);
    }
}
