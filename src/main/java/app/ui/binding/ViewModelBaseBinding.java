/*
 * Abstract binding holder with no views of its own, only a LocationMessageItem variable slot that
 * subclasses set and bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.item.LocationMessageItem;

public abstract class ViewModelBaseBinding extends ViewDataBinding {


    // variables
    protected LocationMessageItem mViewModel;


    protected ViewModelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }

}
