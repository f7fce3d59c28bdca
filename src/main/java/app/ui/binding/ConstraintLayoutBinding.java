/*
 * Declares no views and no variables; it only forwards the binding component, root and
 * observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ConstraintBinding: its views and variables.
 */
public abstract class ConstraintLayoutBinding extends ViewDataBinding {




    protected ConstraintLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }
}
