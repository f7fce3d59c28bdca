/*
 * Adds no views and only keeps the InstagramPhotoItem a subclass binds, which is null until that
 * subclass assigns it.
 */
package app.ui.binding;

import android.view.View;
import instagram.InstagramPhotoItem;
import androidx.databinding.ViewDataBinding;

/**
 * Base of InstagramPhotoItemBinding: its views and variables.
 */
public abstract class InstagramPhotoBinding extends ViewDataBinding {


    protected InstagramPhotoItem viewModel;

    protected InstagramPhotoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }
}
