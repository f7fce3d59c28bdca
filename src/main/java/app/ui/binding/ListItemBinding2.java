/*
 * Binds a list row's container layout and title text to a SelectionState, exposing the view model
 * through a getter and leaving setViewModel to subclasses. Both static helpers bind an existing
 * view rather than inflating a new one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.viewmodel.SelectionState;

public abstract class ListItemBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    protected SelectionState viewModel;

    protected ListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
    }

    public static ListItemBinding2 inflate(@NonNull View view) {
        return inflateWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds with the given component and a fixed layout id, then casts the result, so a binding of
     * another class throws ClassCastException.
     */
    @Deprecated
    public static ListItemBinding2 inflateWithComponent(@NonNull View view,
          Object bindingComponent) {
        return (ListItemBinding2) androidx.databinding.ViewDataBinding.bind(
             bindingComponent, view, 2131624086);
    }

    public SelectionState getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(SelectionState viewModel);
}
