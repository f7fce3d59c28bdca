/*
 * Declares no fields: it only passes component, root and observed-field count to ViewDataBinding,
 * so subclasses reach their views through the root.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Base of VerificationStatusBinding: its views and variables.
 */
public abstract class VerificationStatusBindingBase extends ViewDataBinding {




    protected VerificationStatusBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }
}
