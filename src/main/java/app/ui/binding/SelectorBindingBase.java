/*
 * Abstract data binding exposing one SelectorLinearLayout view, set once by the subclass
 * constructor, plus a SelectorViewModel variable that subclasses store and bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.view.SelectorLinearLayout;

import app.support.SelectorViewModel;

public abstract class SelectorBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final SelectorLinearLayout selector;
    // variables
    protected SelectorViewModel viewModel;

    protected SelectorBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , SelectorLinearLayout selector
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selector = selector;
    }

}
