/*
 * Declares a binding with no typed views and only a protected ActionsViewModel slot for subclasses
 * to fill.
 */
package app.ui.binding;

import android.view.View;

import app.viewmodel.ActionsViewModel;

abstract public class ViewModelBinding4 extends androidx.databinding.ViewDataBinding {

    protected ActionsViewModel viewModel;

    protected ViewModelBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
