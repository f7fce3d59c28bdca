/*
 * Declares the abstract data binding base whose subclasses share one protected LabelState view
 * model field.
 */
package app.ui.binding;

import android.view.View;

import app.filter.LabelState;

public abstract class BaseViewBinding extends androidx.databinding.ViewDataBinding {

    protected LabelState viewModel;

    protected BaseViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
