/*
 * Abstract data binding for a view whose root is a LinearLayout. It holds a BodyHairSelectionState
 * model, and subclasses must apply that model in setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog.BodyHairSelectionState;

public abstract class ContainerBinding extends ViewDataBinding {

    protected ContainerBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout) {
        super(bindingComponent, view, localFieldCount);
        this.layout = linearLayout;
    }

    @NonNull
    public final LinearLayout layout;
    protected BodyHairSelectionState viewModel;

    /**
     * Binds a view that is already inflated, using the default binding component from
     * DataBindingUtil.
     */
    public static ContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContainerBinding bind(@NonNull View view, Object bindingComponent) {
        // The fixed id passed to ViewDataBinding.bind must match the given view, otherwise the
        // cast throws ClassCastException.
        return (ContainerBinding) ViewDataBinding.bind(bindingComponent, view, 2131624077);
    }

    public BodyHairSelectionState getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(BodyHairSelectionState viewModel);
}
