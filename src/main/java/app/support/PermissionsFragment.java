/*
 * Shows the permissions dialog layout bound to ProfilePhotosFragment. Activity results and
 * permission results are forwarded to the view model after the base class has handled them. Once
 * the view exists, the view model registers its picker launcher against this fragment.
 */
package app.support;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.BR;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.config.ActivityBindingConfig;
import app.ui.binding.BaseScreenBinding;
import app.viewmodel.ProfilePhotosFragment;

public class PermissionsFragment extends BaseFragment<BaseScreenBinding, ProfilePhotosFragment> {

    /**
     * The arguments Bundle is empty, and nothing in this class reads it.
     */
    public static PermissionsFragment newInstance() {
        Bundle args = new Bundle();
        PermissionsFragment fragment = new PermissionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ActivityBindingConfig<ProfilePhotosFragment> screenConfig() {
        // Binds the dialog_permissions layout to a ProfilePhotosFragment view model through the
        // viewModel binding variable.
        return new ActivityBindingConfig<>(R.layout.dialog_permissions, ProfilePhotosFragment.class, BR.viewModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, result code and intent are passed on unchanged to
        // handleActivityResult.
        getViewModel().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The same permission and grant arrays go to handlePermissionsResult after the base call.
        getViewModel().handlePermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model exists once the view is made; the launcher is registered before the
        // fragment starts, so it exists before any result can arrive.
        getViewModel().registerPickerLauncher(this);
    }
}
