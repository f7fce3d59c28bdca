/*
 * Abstract data binding exposing a recycler view and a swipe refresh layout, both set once by the
 * subclass constructor, plus an EncounterListFragment view-model variable. No setter is declared
 * here; subclasses store the variable and bind the two views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.EncounterListFragment;

public abstract class RefreshableListBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    // variables
    protected EncounterListFragment viewModel;

    protected RefreshableListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
