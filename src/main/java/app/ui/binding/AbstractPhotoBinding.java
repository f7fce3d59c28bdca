package app.ui.binding;

import android.view.View;

import app.item.FacebookPhotoItem;

/**
 * Base for bindings whose view model is a FacebookPhotoItem.
 */
public abstract class AbstractPhotoBinding extends androidx.databinding.ViewDataBinding {

    protected FacebookPhotoItem viewModel;

    protected AbstractPhotoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
