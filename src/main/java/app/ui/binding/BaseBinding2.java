/*
 * Abstract base binding that holds a DateHeaderItem view model for subclasses. It keeps no views
 * and passes every constructor argument on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.item.DateHeaderItem;

public abstract class BaseBinding2 extends ViewDataBinding {
    // variables
    protected DateHeaderItem viewModel;

    protected BaseBinding2(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
