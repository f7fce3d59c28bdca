/*
 * Abstract base for data-binding classes that holds an ItemViewModel in a protected field for
 * subclasses to set and read.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.item.ItemViewModel;

public abstract class BaseItemBinding extends ViewDataBinding {

    protected ItemViewModel primaryView;

    protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
