/*
 * Abstract data-binding base that keeps one protected ItemViewModel2 for subclasses and passes
 * construction to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.filter.ItemViewModel2;

public abstract class ViewModelBindingBase extends ViewDataBinding {
    protected ItemViewModel2 viewModel;

    protected ViewModelBindingBase(Object bindingComponent, View root, int fieldCount) {
        super(bindingComponent, root, fieldCount);
    }
}
