/*
 * Abstract data-binding base that only stores a SystemMessageItem view model for subclasses and
 * passes its construction arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.item.SystemMessageItem;

public abstract class BaseViewBinding2 extends ViewDataBinding {
    protected SystemMessageItem viewModel;
    protected BaseViewBinding2(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
