/*
 * Exposes the root LinearLayout, RecyclerView and SwipeRefreshLayout of a pull-to-refresh list
 * layout, and keeps an EncounterGridFragment reference for subclasses to bind against.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.EncounterGridFragment;

public abstract class RefreshableListBinding2 extends ViewDataBinding {
    /**
     * Protected and null by default; subclasses set and read it while binding.
     */
    @Nullable
    protected EncounterGridFragment listAdapter;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Only stores the views passed in. localFieldCount goes to ViewDataBinding, which sizes its
     * table of observed local fields with it.
     */
    protected RefreshableListBinding2(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
