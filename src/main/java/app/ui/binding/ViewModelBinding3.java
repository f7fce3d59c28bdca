/*
 * Abstract binding with no view references, only a viewModel slot of the imported item type for
 * concrete subclasses to set.
 */
package app.ui.binding;

import android.view.View;

import instagram.InstagramPhotoItem;

public abstract class ViewModelBinding3 extends androidx.databinding.ViewDataBinding {
    // variables
    protected InstagramPhotoItem viewModel;

    protected ViewModelBinding3(
            Object _bindingComponent,
            View _root,
            int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
