/*
 * Abstract binding base that holds a PhotoItem model for subclasses and passes construction
 * straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.photo.PhotoItem;

public abstract class ScreenPresenterBindingBase extends ViewDataBinding {

    protected PhotoItem model;

    protected ScreenPresenterBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
