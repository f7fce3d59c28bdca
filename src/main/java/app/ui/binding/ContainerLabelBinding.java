/*
 * Abstract binding that holds a container layout and a label text view together with a
 * LookingForViewModel. Subclasses implement setViewModel, and the static helpers attach a binding
 * to an existing root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.LookingForViewModel;

public abstract class ContainerLabelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    protected LookingForViewModel viewModel;

    protected ContainerLabelBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.label = label;
    }

    /**
     * Binds the given existing view with the default binding component; no new view is created.
     */
    public static ContainerLabelBinding inflate(@NonNull View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContainerLabelBinding inflate(@NonNull View root, Object bindingComponent) {
        // Same as the one-argument form, but with a caller-supplied binding component.
        return (ContainerLabelBinding) ViewDataBinding.bind(bindingComponent, root, 2131624095);
    }

    public LookingForViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(LookingForViewModel viewModel);
}
