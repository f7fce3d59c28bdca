/*
 * Abstract binding with no view fields, only a protected ListItemViewModel for subclasses to set;
 * the constructor passes its arguments straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.itemmodel.ListItemViewModel;

/** Generated-style data binding for list item layouts. */
public abstract class ListItemBinding extends ViewDataBinding {
    protected ListItemViewModel viewModel;

    protected ListItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
