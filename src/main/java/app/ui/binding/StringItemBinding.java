/*
 * Abstract binding base that holds a text string for subclasses, with a constructor that only
 * calls ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StringItemBinding extends ViewDataBinding {

    protected String text;

    protected StringItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
