/*
 * Abstract binding base that holds a SnapMessageItem view model for subclasses and passes
 * construction straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.item.SnapMessageItem;

public abstract class ContentBindingBase extends ViewDataBinding {

    protected SnapMessageItem viewModel;

    protected ContentBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
