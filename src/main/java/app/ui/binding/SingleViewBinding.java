package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import content.ContentView;

/**
 * Base for a layout whose binding exposes one ContentView variable.
 */
public abstract class SingleViewBinding extends ViewDataBinding {
    protected ContentView contentView;
    protected SingleViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
