/*
 * Carries no views or variables of its own; the constructor only forwards its three arguments to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Base of LinearContainerBinding: its views and variables.
 */
public abstract class LinearContainerBaseBinding extends ViewDataBinding {




    protected LinearContainerBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }
}
