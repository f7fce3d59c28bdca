/*
 * No view fields, only a PhotoItem named presenter, which the constructor leaves null for
 * subclasses to fill.
 */
package app.ui.binding;

import android.view.View;
import app.photo.PhotoItem;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ZoomPhotoBinding: its views and variables.
 */
public abstract class ZoomPhotoBaseBinding extends ViewDataBinding {


    protected PhotoItem presenter;

    protected ZoomPhotoBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }
}
