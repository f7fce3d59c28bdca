/*
 * Base binding that keeps a ListItemModel in mViewModel for subclasses and passes construction
 * straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.picker.ListItemModel;

public abstract class ItemBindingBase extends ViewDataBinding {
    protected ListItemModel mViewModel;

    protected ItemBindingBase(Object view, View root, int variables) {
        super(view, root, variables);
    }
}
