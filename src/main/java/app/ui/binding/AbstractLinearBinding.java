/*
 * Declares no views or variables of its own; it only passes the binding component, root view and
 * tracked-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Base of DialogMaintenanceBinding: its views and variables.
 */
public abstract class AbstractLinearBinding extends ViewDataBinding {




    protected AbstractLinearBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }
}
