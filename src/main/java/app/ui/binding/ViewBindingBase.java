/*
 * Abstract base binding that adds a CardData field for subclasses and passes the observable slot
 * count straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import item.CardData;

public abstract class ViewBindingBase extends androidx.databinding.ViewDataBinding {
    protected CardData includedBinding;

    protected ViewBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
