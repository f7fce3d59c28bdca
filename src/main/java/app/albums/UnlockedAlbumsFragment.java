/*
 * Binds the list-with-refresh layout to an EncountersGridFragment view model and tells it which
 * list to load through the fragment arguments. Subclasses reuse all of this with another grid
 * type.
 */
package app.albums;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.BR;

import android.os.Bundle;

import app.cache.GridType;
import app.config.ActivityBindingConfig;
import app.support.BaseFragment;
import app.ui.binding.ListRefreshBinding;
import app.viewmodel.EncountersGridFragment;

/**
 * First tab of the unlocked albums screen: the users I unlocked my private albums for.
 */
public class UnlockedAlbumsFragment extends BaseFragment<ListRefreshBinding, EncountersGridFragment> {

    public static UnlockedAlbumsFragment newInstance() {
        return withGridType(new UnlockedAlbumsFragment(), GridType.ALBUMS_UNLOCKED_FOR);
    }

    /** The grid's view model reads its list from the "grid_type" argument. */
    static <F extends UnlockedAlbumsFragment> F withGridType(F fragment, GridType gridType) {
        Bundle args = new Bundle();
        args.putSerializable("grid_type", gridType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ActivityBindingConfig<EncountersGridFragment> screenConfig() {
        return new ActivityBindingConfig<>(R.layout.screen_list_refresh, EncountersGridFragment.class, BR.viewModel);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reloads every time the host activity is created.
        getViewModel().reloadEncounters();
    }
}
