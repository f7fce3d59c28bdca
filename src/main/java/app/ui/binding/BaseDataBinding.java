/*
 * Provides an abstract data-binding base that stores a text message item for its subclasses to
 * bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.item.TextMessageItem;

public abstract class BaseDataBinding extends ViewDataBinding {

    protected TextMessageItem dataModel;

    protected BaseDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }


}
