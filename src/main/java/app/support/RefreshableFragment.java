/*
 * Shows the favourites list under a toolbar, bound to FavoritesViewModel. When the activity is
 * created it sets the toolbar title to the favourites string and reloads encounters. Each resume
 * recolours the swipe-refresh spinner, and registerViews hands the refresh layout and list to a
 * ProfileState.
 */
package app.support;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.BR;

import android.os.Bundle;

import app.ui.binding.RecyclerRefreshBinding2;
import app.viewmodel.FavoritesViewModel;
import callback.GridHandler;
import ui.chip.ProfileState;
import app.config.ActivityBindingConfig;

public class RefreshableFragment extends BaseToolbarFragment<RecyclerRefreshBinding2, FavoritesViewModel> implements GridHandler {

    public static RefreshableFragment newInstance() {
        Bundle args = new Bundle();
        RefreshableFragment fragment = new RefreshableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ActivityBindingConfig<FavoritesViewModel> screenConfig() {
        return new ActivityBindingConfig<>(R.layout.screen_recycler_refresh, FavoritesViewModel.class, BR.viewModel);
    }

    private void applyRefreshColors() {
        // requireActivity throws IllegalStateException when the fragment is not attached. Here it
        // is only called from onResume, when the fragment is attached.
        getBinding().swipeRefresh.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(requireActivity(), R.color.colorSurgePink));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set before the reload, so the toolbar shows favourites while the list
        // loads.
        setToolbarTitle(R.string.general_favorites);
        getViewModel().reloadEncounters();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyRefreshColors();
    }

    @Override
    public void registerViews(ProfileState mClickStates) {
        // When the ProfileState is null, nothing is registered.
        if (mClickStates == null) {
            return;
        }
        mClickStates.register(getBinding().swipeRefresh);
        mClickStates.register(getBinding().recyclerView);
    }
}
