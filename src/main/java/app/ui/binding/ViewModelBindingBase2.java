/*
 * Abstract data-binding base that adds a protected item view model field, presenter, for
 * subclasses to set and read.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.item.ItemViewModel;

public abstract class ViewModelBindingBase2 extends ViewDataBinding {

    protected ViewModelBindingBase2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected ItemViewModel presenter;
}
