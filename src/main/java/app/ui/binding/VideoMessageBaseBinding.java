/*
 * Declares no views, only a VideoMessageItem model; the constructor never sets it, so it stays
 * null until a subclass assigns it.
 */
package app.ui.binding;

import android.view.View;
import app.chat.item.VideoMessageItem;
import androidx.databinding.ViewDataBinding;

/**
 * Base of VideoMessageBinding2: its views and variables.
 */
public abstract class VideoMessageBaseBinding extends ViewDataBinding {


    protected VideoMessageItem viewModel;

    protected VideoMessageBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }
}
