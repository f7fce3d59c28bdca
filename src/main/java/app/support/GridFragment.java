/*
 * Shows a swipe-to-refresh encounter list bound to EncountersGridFragment, built for the GridType
 * stored in its arguments. Once the activity is created it turns off the support action bar's
 * title, home and logo display and asks the view model to reload encounters. On each resume it
 * recolours the refresh spinner. Callers can also scroll the list back to the top or register its
 * refresh layout and list with a ProfileState.
 */
package app.support;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.BR;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.config.ActivityBindingConfig;
import app.cache.GridType;
import app.ui.binding.ListRefreshBinding;
import app.util.SessionManager;
import app.viewmodel.EncountersGridFragment;
import callback.GridHandler;
import callback.ScrollToTopListener;
import ui.chip.ProfileState;

public class GridFragment extends BaseFragment<ListRefreshBinding, EncountersGridFragment> implements GridHandler, ScrollToTopListener {

    /**
     * Computed once, when the class loads, from the session at that moment: 75 for a premium
     * session and 9 otherwise. The field is static and public, so every instance shares it, and a
     * later change in premium status does not update it by itself.
     */
    public static int gridSpan = SessionManager.getInstance().getSession().isPremium() ? 75 : 9;

    /**
     * Stores the grid type as a Serializable under "grid_type", so it is kept with the fragment's
     * arguments when the fragment is recreated.
     */
    public static GridFragment newInstance(GridType gridType) {
        GridFragment fragment = new GridFragment();
        Bundle args = new Bundle();
        args.putSerializable("grid_type", gridType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ActivityBindingConfig<EncountersGridFragment> screenConfig() {
        return new ActivityBindingConfig<>(R.layout.screen_list_refresh, EncountersGridFragment.class, BR.viewModel);
    }

    private void applyRefreshColors() {
        // Skipped when getActivity() is null, so no colour is applied if the fragment is detached.
        if (getActivity() != null) {
            // Colours the refresh indicator with colorSurgePink, resolved through the fragment's
            // context.
            getBinding().refreshLayout.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.colorSurgePink));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Requires getActivity() to return an AppCompatActivity. The cast here is not checked with
        // instanceof.
        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null)  {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayUseLogoEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().invalidateOptionsMenu();
        }

        // Runs whether or not an action bar exists, so the encounters reload every time
        // onActivityCreated is called.
        getViewModel().reloadEncounters();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment contributes no options menu.
        setHasOptionsMenu(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The colour is applied again on every resume, not only once.
        applyRefreshColors();
    }

    @Override
    public void scrollToTop() {
        // Sets the view model's loading flag first, then smooth-scrolls the list to its first
        // item.
        getViewModel().getLoading().set(true);
        getBinding().recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void registerViews(ProfileState mClickStates) {
        // When the ProfileState is null, the method returns without registering either view.
        if (mClickStates == null) {
            return;
        }
        mClickStates.register(getBinding().refreshLayout);
        mClickStates.register(getBinding().recyclerView);
    }
}
