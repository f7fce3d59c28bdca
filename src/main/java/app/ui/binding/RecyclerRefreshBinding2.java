/*
 * Abstract binding base that exposes a toolbar binding, a content layout, a recycler view and a
 * swipe-refresh layout as public fields, and holds a FavoritesViewModel for subclasses. The
 * constructor passes the observable slot count to ViewDataBinding and then stores the views the
 * subclass hands it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.FavoritesViewModel;

public abstract class RecyclerRefreshBinding2 extends ViewDataBinding {

    @NonNull
    public final ToolbarBinding2 toolbar;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    protected FavoritesViewModel viewModel;

    protected RecyclerRefreshBinding2(Object bindingComponent, View root, int localFieldCount
            , ToolbarBinding2 toolbar
            , LinearLayout contentLayout
            , RecyclerView recyclerView
            , SwipeRefreshLayout swipeRefresh
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

}
