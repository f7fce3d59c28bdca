/*
 * Exposes a list screen's included toolbar binding, its RecyclerView and its StatefulLayout. It
 * also keeps a protected ListViewModel field that concrete subclasses set before running their
 * bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.view.StatefulLayout;

import app.viewmodel.ListViewModel;

public abstract class RecyclerStatefulBinding extends ViewDataBinding {

    /**
     * Nested binding of the included toolbar layout, with its own views and bind cycle.
     */
    @NonNull
    public final ToolbarBinding3 appBar;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final StatefulLayout statefulLayout;

    protected ListViewModel viewModel;
    protected RecyclerStatefulBinding(Object bindingComponent, View root, int localFieldCount, ToolbarBinding3 appBar, RecyclerView list, StatefulLayout statefulLayout) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.list = list;
        this.statefulLayout = statefulLayout;
    }
}
