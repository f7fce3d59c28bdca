/*
 * Abstract binding base for a list screen. It exposes the included toolbar binding, a container, a
 * RecyclerView and a SwipeRefreshLayout as public final fields, and keeps a StateViewModel in a
 * protected field for subclasses.
 */
package app.ui.binding;

import app.viewmodel.StateViewModel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListScreenBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Left for subclasses to assign; the constructor does not set it.
     */
    protected StateViewModel mViewModel;
    @NonNull
    public final ToolbarBinding2 mToolbar;

    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding2 mToolbar, LinearLayout container, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mToolbar = mToolbar;
        this.container = container;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
