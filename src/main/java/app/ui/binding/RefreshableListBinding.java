/*
 * Abstract binding for a refreshable list layout. It exposes a LinearLayout container, a
 * RecyclerView and a SwipeRefreshLayout as final fields set once in the constructor. It also keeps
 * a NearbyGridFragment in viewModel2 for subclasses; this class never reads or binds it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.NearbyGridFragment;

public abstract class RefreshableListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    // variables
    protected NearbyGridFragment viewModel2;

    protected RefreshableListBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefresh
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

}
