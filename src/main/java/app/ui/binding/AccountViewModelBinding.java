/*
 * Abstract data binding base that only holds an AccountViewModel for subclasses and passes its
 * constructor arguments straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.filter.AccountViewModel;

public abstract class AccountViewModelBinding extends ViewDataBinding {

    protected AccountViewModel viewModel;

    protected AccountViewModelBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
