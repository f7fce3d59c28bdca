/*
 * Hosts the discover grid: BaseFragment builds the binding and view model from screenConfig, and
 * this class adds the photo picker registration. It hands its refresh layout and list to a
 * ProfileState, forwards activity results to the view model and scrolls the list back to the top
 * on request.
 */
package app.support;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.ActivityBindingConfig;
import app.ui.binding.RefreshListBinding;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import callback.GridHandler;
import callback.ScrollToTopListener;
import ui.chip.ProfileState;

/**
 * The discover page of the grid tab: the search feed with its filters.
 */
public class DiscoverFragment extends BaseFragment<RefreshListBinding, app.viewmodel.DiscoverFragment> implements GridHandler, ScrollToTopListener {

    @Override
    public ActivityBindingConfig<app.viewmodel.DiscoverFragment> screenConfig() {
        // The view model goes into the layout's viewModel variable.
        return new ActivityBindingConfig<>(R.layout.fragment_discover_tab, app.viewmodel.DiscoverFragment.class, BR.viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The photo picker is registered while the fragment is still being created, as the
        // result API requires.
        getViewModel().registerPhotoPicker(this);
        return view;
    }

    @Override
    public void registerViews(ProfileState state) {
        // A null state registers nothing.
        if (state == null) {
            return;
        }
        // The refresh layout and the list are registered, in that order, with the given state.
        state.register(getBinding().refreshLayout);
        state.register(getBinding().list);
    }

    /**
     * Results of screens the grid started (the filters, the photo picker) go to its view model.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded, with no filtering here.
        getViewModel().onActivityResultEvent(requestCode, resultCode, data);
    }

    @Override
    public void scrollToTop() {
        // Jumps straight to the first row without animating.
        getBinding().list.scrollToPosition(0);
    }
}
