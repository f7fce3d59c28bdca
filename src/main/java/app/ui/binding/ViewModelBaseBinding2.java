/*
 * Abstract binding base holding a protected TextMessageItem field for subclasses; the constructor
 * only forwards the component, root and watched-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.item.TextMessageItem;

public abstract class ViewModelBaseBinding2 extends ViewDataBinding {
    protected TextMessageItem viewModel;

    protected ViewModelBaseBinding2(Object _bindingComponent, View _root,
        int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
