package app.ui.binding;

import android.view.View;

import app.chat.photo.PhotoItem;

/**
 * Base for bindings whose view model is a PhotoItem.
 */
public abstract class AbstractPhotoBinding extends androidx.databinding.ViewDataBinding {

    protected PhotoItem viewModel;

    protected AbstractPhotoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
