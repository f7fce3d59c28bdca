/*
 * Abstract data binding with no views of its own, holding one GenericMessageItem model variable
 * for subclasses to set and bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.item.GenericMessageItem;

public abstract class PlainBindingBase extends ViewDataBinding {

    // variables
    protected GenericMessageItem model;

    protected PlainBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
