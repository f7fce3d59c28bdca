/*
 * Passes the constructor arguments to ViewDataBinding and adds one field, mViewModel, a
 * VideoMessageItem that stays null until a subclass sets it.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Base of VideoMessageBinding: its views and variables.
 */
public abstract class VideoMessageBindingBase extends ViewDataBinding {


    protected app.chat.item.VideoMessageItem mViewModel;

    protected VideoMessageBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }
}
