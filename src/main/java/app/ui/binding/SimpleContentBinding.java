/*
 * Abstract binding base with no views; it only reserves an EmptyItem view model field that
 * subclasses set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.item.EmptyItem;

public abstract class SimpleContentBinding extends ViewDataBinding {
    protected EmptyItem viewModel;

    protected SimpleContentBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
