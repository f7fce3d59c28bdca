/*
 * Abstract data binding exposing a linear layout and a text view, both set once by the subclass
 * constructor, plus a TestingPracticesViewModel variable. No setter is declared here; subclasses
 * store the variable and bind it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.TestingPracticesViewModel;

public abstract class TextBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView textView;
    // variables
    protected TestingPracticesViewModel viewModel;

    protected TextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.textView = textView;
    }

}
