/*
 * Abstract binding for the drop-down list item layout, with a LinearLayout container and a
 * TypeSelectionState view model. The static bind methods attach a binding to a view that is
 * already inflated. getViewModel returns whatever setViewModel last stored, or null before that.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

import app.dialog.TypeSelectionState;

public abstract class ListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout container;
    // variables
    protected TypeSelectionState viewModel;

    protected ListBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
    public abstract void setViewModel(@Nullable TypeSelectionState ViewModel);

    public static ListBinding bind(@NonNull View view) {
        // Delegates to the two-argument form with DataBindingUtil's default component.
        return ListBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListBinding bind(@NonNull View view, Object bindingComponent) {
        // The cast holds only when the view was inflated from view_item_drop_down_list, because
        // ViewDataBinding.bind chooses the binding class by that layout id.
        return (ListBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_item_drop_down_list);
    }

    public TypeSelectionState getViewModel() {
        return viewModel;
    }
}
