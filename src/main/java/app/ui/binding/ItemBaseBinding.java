/*
 * Abstract binding base with no views of its own, keeping only a RequestInfoMessageItem presenter
 * for subclasses to assign and read.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.item.RequestInfoMessageItem;

public abstract class ItemBaseBinding extends ViewDataBinding {
    protected RequestInfoMessageItem presenter;

    protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
