/*
 * Shows the permission request dialog bound to PrivacySettingsViewModel. onAttach keeps the host
 * activity as a DialogManager, and onCreate gives it to the view model through setDialogManager.
 * Permission results are forwarded to the view model after the base class sees them.
 */
package app.support;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.BR;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.config.ActivityBindingConfig;
import app.ui.binding.SwitchItemBinding;
import app.viewmodel.PrivacySettingsViewModel;
import app.navigation.DialogManager;

public class RequestPermissionsFragment extends BaseFragment<SwitchItemBinding, PrivacySettingsViewModel> {

    /**
     * No arguments are stored, and the class reads none.
     */
    public static RequestPermissionsFragment newInstance() {
        Bundle args = new Bundle();
        RequestPermissionsFragment fragment = new RequestPermissionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ActivityBindingConfig<PrivacySettingsViewModel> screenConfig() {
        return new ActivityBindingConfig<>(R.layout.dialog_request_permissions, PrivacySettingsViewModel.class, BR.viewModel);
    }

    /**
     * Null when the fragment is attached to a context that is not an Activity, and that null is
     * what setDialogManager then receives.
     */
    private DialogManager navigatorHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            try{
                // Throws ClassCastException, rethrown with the context named, when the host does
                // not implement DialogManager.
                navigatorHandler= (DialogManager) context;
            }
            catch (ClassCastException e){
                throw new ClassCastException(context.toString()
                        + " must implement FragmentNavigatorHandler interface");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so the handler is already set here when the host is an
        // Activity.
        getViewModel().setDialogManager(navigatorHandler);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and arrays reach onPermissionsResult unchanged.
        getViewModel().onPermissionsResult(requestCode, permissions, grantResults);
    }
}
