/*
 * Abstract binding base that stores the content layout, list and swipe-to-refresh views given by a
 * subclass, and declares a view model field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.EncounterGridFragment;

/**
 * Base binding for a layout with a content column and a swipe-to-refresh RecyclerView, driven by a
 * EncounterGridFragment (the albums grids).
 */
public abstract class RecyclerRefreshBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Nothing here sets this field; it stays null until a subclass assigns it.
     */
    protected EncounterGridFragment mViewModel;

    /**
     * The views are stored exactly as passed, and _localFieldCount is handed to ViewDataBinding
     * for its observable registrations.
     */
    protected RecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout contentLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
