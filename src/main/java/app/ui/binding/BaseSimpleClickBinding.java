/*
 * Adds no views and only keeps a MessageItem reference that a subclass sets and binds; it is null
 * until then.
 */
package app.ui.binding;

import android.view.View;
import app.chat.item.MessageItem;
import androidx.databinding.ViewDataBinding;

/**
 * Base of SimpleClickBinding: its views and variables.
 */
public abstract class BaseSimpleClickBinding extends ViewDataBinding {


    protected MessageItem mItem;

    protected BaseSimpleClickBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }
}
