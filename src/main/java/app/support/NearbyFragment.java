/*
 * Hosts the nearby grid: BaseFragment builds the binding and NearbyGridFragment view model from
 * screenConfig, and this class adds the image picker registration. It hands its swipe-refresh
 * layout and recycler view to a ProfileState, forwards activity results to the view model and
 * scrolls back to the top on request.
 */
package app.support;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.ActivityBindingConfig;
import app.ui.binding.RefreshableListBinding;
import app.viewmodel.NearbyGridFragment;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import callback.GridHandler;
import callback.ScrollToTopListener;
import ui.chip.ProfileState;

/**
 * The nearby page of the grid tab: people around the user, with the quick filters above.
 */
public class NearbyFragment extends BaseFragment<RefreshableListBinding, NearbyGridFragment> implements GridHandler, ScrollToTopListener {

    @Override
    public ActivityBindingConfig<NearbyGridFragment> screenConfig() {
        // The view model goes into the layout's viewModel variable.
        return new ActivityBindingConfig<>(R.layout.fragment_nearby_grid, NearbyGridFragment.class, BR.viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The photo picker is registered while the fragment is still being created, as the
        // result API requires.
        getViewModel().registerImagePicker(this);
        return view;
    }

    @Override
    public void registerViews(ProfileState state) {
        // A null state registers nothing.
        if (state == null) {
            return;
        }
        // The swipe-refresh layout and the recycler view are registered, in that order, with the
        // given state.
        state.register(getBinding().swipeRefresh);
        state.register(getBinding().recyclerView);
    }

    /**
     * Results of screens the grid started (the filters, the photo picker) go to its view model.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code goes to the view model, with no filtering here.
        getViewModel().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void scrollToTop() {
        // Jumps straight to the first row without animating.
        getBinding().recyclerView.scrollToPosition(0);
    }
}
