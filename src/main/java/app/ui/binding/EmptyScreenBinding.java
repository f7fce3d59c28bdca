/*
 * Gives binding classes a constructor that forwards the component, root view and local field count
 * to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyScreenBinding extends ViewDataBinding {

    protected EmptyScreenBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
