/*
 * Abstract binding with no view fields that keeps a protected GrrrrMessageItem for subclasses to
 * set; its constructor passes its arguments straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.item.GrrrrMessageItem;

/** Generated-style data binding bound to a message item. */
public abstract class ToolbarBinding extends ViewDataBinding {
    protected GrrrrMessageItem viewModel;

    protected ToolbarBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
