/*
 * Abstract data-binding base that holds a root view and a protected GiphyMessageItem view model
 * field for subclasses to set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.item.GiphyMessageItem;

public abstract class BaseBinding extends ViewDataBinding {

    protected GiphyMessageItem mViewModel;

    protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
