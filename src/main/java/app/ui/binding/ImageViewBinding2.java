/*
 * Holds the ImageView of a layout bound to a RequestInfoMessageItem and leaves the item field to
 * subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chat.item.RequestInfoMessageItem;

public abstract class ImageViewBinding2 extends ViewDataBinding {
    /**
     * Null until a subclass stores an item.
     */
    @Nullable
    protected RequestInfoMessageItem viewModel;
    @NonNull
    public final ImageView imageView;

    protected ImageViewBinding2(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
