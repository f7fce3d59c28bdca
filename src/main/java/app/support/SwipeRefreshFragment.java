/*
 * Shows a feed list with pull-to-refresh inside a toolbar screen. It asks the view model to reload
 * encounters when the activity is created and registers its swipe-refresh and list views with a
 * ProfileState when one is given.
 */
package app.support;

import app.config.ActivityBindingConfig;
import callback.GridHandler;
import app.ui.binding.ListScreenBinding;
import app.viewmodel.StateViewModel;
import ui.chip.ProfileState;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.selvevan.grizzly.R;

public class SwipeRefreshFragment extends BaseToolbarFragment<ListScreenBinding, StateViewModel> implements GridHandler {

    public static SwipeRefreshFragment newInstance() {
        Bundle args = new Bundle();
        SwipeRefreshFragment fragment = new SwipeRefreshFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void applyRefreshColors() {
        // The single colour becomes the spinner's whole colour scheme and is reapplied on every
        // onResume.
        int color = ContextCompat.getColor(requireContext(), R.color.bright_foreground_disabled_holo_dark);
        ((ListScreenBinding) getBinding()).swipeRefresh.setColorSchemeColors(color);
    }

    @Override
    public void registerViews(ProfileState allContentState) {
        // With a null state, nothing is registered and the call has no effect.
        if (allContentState == null) {
            return;
        }
        allContentState.register(((ListScreenBinding) getBinding()).swipeRefresh);
        allContentState.register(((ListScreenBinding) getBinding()).recyclerView);
    }

    @Override
    public ActivityBindingConfig<StateViewModel> screenConfig() {
        return new ActivityBindingConfig<>(R.layout.fragment_state, StateViewModel.class, 34);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarTitle(R.string.theme_feed);
        // The reload runs each time this callback fires, including when the activity is recreated.
        getViewModel().reloadEncounters();
    }

    @Override
    public void onResume() {
        super.onResume();

        applyRefreshColors();
    }
}
