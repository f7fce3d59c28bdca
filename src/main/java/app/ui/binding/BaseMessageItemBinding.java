/*
 * Holds one image view and a GenericMessageItem reference for a subclass to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import app.chat.item.GenericMessageItem;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ItemChatMyUnsupportedBinding: its views and variables.
 */
public abstract class BaseMessageItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    protected GenericMessageItem viewModel;

    /**
     * The image view must be passed in; this class never looks it up from root, so the subclass
     * decides which view it is.
     */
    protected BaseMessageItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
