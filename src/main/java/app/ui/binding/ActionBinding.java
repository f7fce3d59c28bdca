/*
 * Abstract binding base holding a protected DataViewModel field for subclasses; the constructor
 * only forwards the component, root view and observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import data.DataViewModel;

public abstract class ActionBinding extends ViewDataBinding {
    protected DataViewModel viewModel;

    protected ActionBinding(Object _bindingComponent, View _root,
        int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
