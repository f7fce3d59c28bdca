/*
 * Abstract data-binding base that holds a video message item for subclasses to bind and adds no
 * behaviour.
 */
package app.ui.binding;

import android.view.View;

import app.chat.item.VideoMessageItem;

public abstract class AbstractStateBinding extends androidx.databinding.ViewDataBinding {

    protected VideoMessageItem state;

    protected AbstractStateBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
