/*
 * Shows the settings list button screen bound to the SettingsFragment view model. It hides the
 * support action bar from onResume until onStop. The host activity is captured as a DialogManager
 * in onAttach, and onCreate passes it to the view model through setMessenger, which relies on
 * attach running before create. Activity results are forwarded to the view model after the base
 * class handles them.
 */
package app.support;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.BR;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.config.ActivityBindingConfig;
import app.ui.binding.ActionButtonBinding;
import app.viewmodel.SettingsFragment;
import app.navigation.DialogManager;

public class ActionBarNavFragment extends BaseFragment<ActionButtonBinding, SettingsFragment> {

    /**
     * No arguments are stored, so every instance is configured the same way.
     */
    public static ActionBarNavFragment newInstance() {
        Bundle args = new Bundle();
        ActionBarNavFragment fragment = new ActionBarNavFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ActivityBindingConfig<SettingsFragment> screenConfig() {
        // Ties the screen_settings_list_button layout to a SettingsFragment view model under the
        // viewModel binding id.
        return new ActivityBindingConfig<>(R.layout.screen_settings_list_button , SettingsFragment.class, BR.viewModel);
    }

    /**
     * Stays null when the fragment is attached to a context that is not an Activity, and that null
     * is what setMessenger then receives.
     */
    private DialogManager navigatorHandler;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getViewModel().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        //Verify that Context implements FragmentNavigatorHandler
        if (context instanceof Activity){
            try{
                // Throws ClassCastException, rethrown with the context named, when the host
                // activity does not implement DialogManager.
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
        // The fragment lifecycle calls onAttach before onCreate, so the handler captured there is
        // available here.
        getViewModel().setMessenger(navigatorHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against a detached fragment, a host that is not an AppCompatActivity, and a theme
        // with no support action bar.
        if (getActivity()!=null && getActivity() instanceof AppCompatActivity) {
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Shows the bar again on stop, which undoes the hide from onResume once the fragment is no
        // longer visible.
        if (getActivity()!=null && getActivity() instanceof AppCompatActivity) {
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            }
        }
    }
}
