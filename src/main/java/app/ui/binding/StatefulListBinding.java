/*
 * Abstract binding that stores a nested ToolbarBinding3 for an included toolbar, the RecyclerView
 * for the items and the StatefulLayout around them. A protected ItemsViewModel is left for
 * subclasses to set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ItemsViewModel;

import com.selvevan.grizzly.view.StatefulLayout;

/** Generated-style data binding for stateful list layouts. */
public abstract class StatefulListBinding extends ViewDataBinding {
    /**
     * The included layout is held as its own binding object, so toolbar views are reached through
     * this field rather than directly.
     */
    @NonNull public final ToolbarBinding3 toolbarInclude;
    @NonNull public final RecyclerView itemsList;
    @NonNull public final StatefulLayout statefulLayout;
    protected ItemsViewModel viewModel;

    protected StatefulListBinding(Object bindingComponent, View root, int localFieldCount, ToolbarBinding3 toolbarInclude,
            RecyclerView itemList, StatefulLayout statefulLayout) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.itemsList = itemList;
        this.statefulLayout = statefulLayout;
    }
}
