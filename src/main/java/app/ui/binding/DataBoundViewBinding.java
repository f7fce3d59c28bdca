/*
 * Abstract data-binding base that keeps an ImageMessageViewModel in a protected field for
 * subclasses and passes its construction arguments straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import photo.ImageMessageViewModel;

public abstract class DataBoundViewBinding extends ViewDataBinding {
    protected ImageMessageViewModel mViewModel;

    protected DataBoundViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
