/*
 * Abstract binding for a layout with a linear-layout root and a SaferSexSelectionState model; its
 * static bind methods attach to a view that is already inflated instead of inflating a new one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog.SaferSexSelectionState;

public abstract class BaseLinearBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Holds the model that a subclass's setViewModel stores; getViewModel returns null until then.
     */
    protected SaferSexSelectionState viewModel;

    protected BaseLinearBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    public static BaseLinearBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseLinearBinding bind(@NonNull View view, Object bindingComponent) {
        // Binds an existing view hierarchy against the given layout resource; the cast fails if
        // that view's binding is of another class.
        return (BaseLinearBinding) ViewDataBinding.bind(bindingComponent, view, 2131624102);
    }

    public SaferSexSelectionState getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(SaferSexSelectionState settingsViewModel);
}
