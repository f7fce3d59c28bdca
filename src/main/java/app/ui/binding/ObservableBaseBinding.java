/*
 * Abstract binding holder with no views of its own, only an ObservableViewModel variable slot for
 * subclasses to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import common.ObservableViewModel;

public abstract class ObservableBaseBinding extends ViewDataBinding {


    // variables
    protected ObservableViewModel mViewModel;


    protected ObservableBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }

}
