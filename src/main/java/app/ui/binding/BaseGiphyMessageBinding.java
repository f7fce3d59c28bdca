/*
 * Adds no view fields; it only keeps the message item a subclass binds, which stays null until
 * that subclass sets it.
 */
package app.ui.binding;

import android.view.View;
import app.chat.item.GiphyMessageItem;
import androidx.databinding.ViewDataBinding;

/**
 * Base of GiphyMessageBinding: its views and variables.
 */
public abstract class BaseGiphyMessageBinding extends ViewDataBinding {


    protected GiphyMessageItem mItem;

    protected BaseGiphyMessageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }
}
