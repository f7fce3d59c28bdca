/*
 * Shows the profile header button screen bound to ProfileViewModel3. It hides the activity's
 * support action bar while the fragment is resumed and shows it again when the fragment stops.
 * onAttach keeps the host activity as a DialogManager, and onCreate hands that handler to the view
 * model as its navigator, so the handler is set before the view model receives it. Activity
 * results reach the view model after the base class has seen them.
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
import app.ui.binding.ProfileHeaderBinding;
import app.viewmodel.ProfileViewModel3;
import app.navigation.DialogManager;

public class ActionBarFragment extends BaseFragment<ProfileHeaderBinding, ProfileViewModel3> {

    /**
     * The arguments Bundle is empty, and this class never reads anything back from it.
     */
    public static ActionBarFragment newInstance() {
        Bundle args = new Bundle();
        ActionBarFragment fragment = new ActionBarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ActivityBindingConfig<ProfileViewModel3> screenConfig() {
        // Binds the screen_profile_header_button layout to a ProfileViewModel3 through the
        // viewModel binding variable.
        return new ActivityBindingConfig<>(R.layout.screen_profile_header_button, ProfileViewModel3.class, BR.viewModel);
    }

    /**
     * Set in onAttach only when the context is an Activity. Otherwise it stays null, and onCreate
     * passes null to the view model.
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
                // A host activity that is not a DialogManager fails here, and the catch rethrows
                // the error with the context's toString in the message.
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
        // Runs after onAttach in the fragment lifecycle, so the handler is already assigned when
        // the host is an Activity.
        getViewModel().setNavigator(navigatorHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hide needs both checks: only an AppCompatActivity has a support action bar, and that
        // bar is null when the activity's theme supplies none.
        if (getActivity()!=null && getActivity() instanceof AppCompatActivity) {
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Brings back the bar hidden in onResume. Because this happens in onStop and not onPause,
        // the bar stays hidden while the fragment is paused but still visible.
        if (getActivity()!=null && getActivity() instanceof AppCompatActivity) {
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            }
        }
    }
}
